package androidx.appcompat.app;

import android.os.Parcel;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;

/** Typed parcel reads (API 33 and later) the editor's text decoration calls under this name. */
public final class o_2 {
    public static Object a(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, EffectColorResource.class);
    }
}
