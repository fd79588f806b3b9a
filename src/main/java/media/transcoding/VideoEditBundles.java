/*
 * Reads a VideoTransformData stored under the key name of
 * TranscodingExtraKey.KEY_VIDEO_TRANSFORM_DATA, which toBundle fills, and a LocationStickerForList
 * stored under the "sticker" key.
 */
package media.transcoding;

import android.os.Bundle;

import com.linecorp.line.media.picker.fragment.sticker.model.LocationStickerForList;

import gallery.VideoTransformData;

import java.io.Serializable;

public final class VideoEditBundles {

    public static VideoTransformData getVideoTransformData(Bundle bundle) {
        return bundle.getSerializable("KEY_VIDEO_TRANSFORM_DATA", VideoTransformData.class);
    }

    public static Object getSticker(Bundle bundle) {
        return bundle.getParcelable("sticker", LocationStickerForList.class);
    }
}
