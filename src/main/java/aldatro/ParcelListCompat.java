/*
 * Reads a DrawingShape parcelable, or a list of AvatarType entries, from a Parcel through the
 * class-checked Parcel readers.
 */
package aldatro;

import android.os.Parcel;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShape;
import com.linecorp.line.media.yuki.datamodel.AvatarType;

import java.util.List;

public final class ParcelListCompat {
    public static Object readDrawingShape(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, DrawingShape.class);
    }

    public static void readAvatarTypeList(Parcel parcel, List list, ClassLoader classLoader) {
        // Appends the read entries to the caller's list instead of returning a new one.
        parcel.readList(list, classLoader, AvatarType.class);
    }
}
