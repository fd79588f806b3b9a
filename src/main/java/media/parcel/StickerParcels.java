/*
 * Reads sticker data from a Parcel with the caller's class loader: a single Sticker returned as
 * Object, or MediaDecoration items that Parcel.readList adds into the list the caller supplies.
 */
package media.parcel;

import android.os.Parcel;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;

import java.util.List;

public final class StickerParcels {

    public static Object readSticker(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Sticker.class);
    }

    public static void readMediaDecorationList(Parcel parcel, List<MediaDecoration> list, ClassLoader classLoader) {
        parcel.readList(list, classLoader, MediaDecoration.class);
    }
}
