/*
 * Reads typed values from Android containers: a PickerMediaItem under the "mediaItem" Bundle key,
 * and a RenderRect from a Parcel through the given class loader. The Bundle lookup yields null
 * when the key is absent.
 */
package media.parcel;

import android.os.Bundle;
import android.os.Parcel;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.action.RenderRect;

public final class MediaItemParcels {

    public static Object readPickerMediaItem(Bundle bundle) {
        return bundle.getParcelable("mediaItem", PickerMediaItem.class);
    }

    public static Object readRenderRect(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, RenderRect.class);
    }
}
