package compat;

import android.os.Parcel;

import com.linecorp.line.media.editor.decoration.doodle.figure.ArrowHeaderPoints;

/** Typed parcel reads (API 33 and later), the expected class fixed in each method. */
public final class ParcelCompat {
    public static Object readArrowHeaderPoints(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, ArrowHeaderPoints.class);
    }
}
