/*
 * Reads a MinMax2DTransform or a MergeMinMax2DTransform from a Parcel using the caller's class
 * loader. Each method returns the value as Object, so callers must cast it to the expected type.
 */
package media.parcel;

import android.os.Parcel;

import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

public final class MinMaxTransformParcels {

    public static Object readMinMax2DTransform(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, MinMax2DTransform.class);
    }

    public static Object readMergeMinMax2DTransform(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, MergeMinMax2DTransform.class);
    }
}
