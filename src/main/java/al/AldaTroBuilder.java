package al;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.gallery2.PickerOrigin;

import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;

/**
 * Opens the picker's editor on one given photo or video (AldaTroContract), through
 * MediaPickerHelper's editor builder.
 */
public abstract class AldaTroBuilder {
    public final MediaPickerHelper.MediaPickerBuilder builder;
    public AldaTroButtonAvailable buttonAvailable;
    /** The editor completes with Send rather than Done. */
    public boolean useButton;

    AldaTroBuilder(Context context, Uri uri, int mediaType) {
        this.builder = MediaPickerHelper.newAldaTroBuilder(context, PickerOrigin.UNKNOWN).setMediaUri(uri, mediaType);
    }

    public Intent build() {
        return builder.setEditorButtonAvailable(buttonAvailable)
                .setCompleteButtonType(useButton ? MediaPickerHelper.CompleteButtonType.SEND
                        : MediaPickerHelper.CompleteButtonType.TEXT)
                .createIntent();
    }

    /** A photo: media type 0. */
    public static final class ImageBuilder extends AldaTroBuilder {
        public ImageBuilder(Context context, Uri uri, int mediaType) {
            super(context, uri, mediaType);
        }
    }

    /** A video: media type 1, with the trim editor and a length limit in seconds (0: none). */
    public static final class VideoBuilder extends AldaTroBuilder {
        public boolean videoEditorEnabled;
        public long videoDurationLimit;

        public VideoBuilder(Context context, Uri uri, int mediaType) {
            super(context, uri, mediaType);
        }

        @Override
        public Intent build() {
            builder.setVideoTrimEnabled(videoEditorEnabled).setVideoDurationLimit(videoDurationLimit);
            return super.build();
        }
    }
}
