package al;

import android.content.Context;
import android.content.Intent;

import app.gallery2.PickerOrigin;
import app.gallery2.PickerType;

import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;

/**
 * Opens the media picker's grid for the page's showPicker (MediaPickerContract): the caller sets
 * the fields, build() hands them to MediaPickerHelper's builder and returns its intent.
 */
public final class MediaPicker {
    private MediaPicker() {
    }

    /** What the grid lists, as the picker mode it opens. */
    public enum ContentType {
        ALL(PickerType.ALL),
        ImageOnly(PickerType.IMAGE),
        VideoOnly(PickerType.VIDEO);

        public final PickerType pickerType;

        ContentType(PickerType pickerType) {
            this.pickerType = pickerType;
        }
    }

    public static final class Builder {
        public final Context context;
        public final ContentType contentType;
        /** One cap for photos and videos together. */
        public int maxSelectionCount = 1;
        public boolean cameraEnabled;
        public boolean gifEnabled;
        public boolean originalQualityEnabled;
        /** The picker sends to a chat room: the chat caller's Send button. */
        public boolean chatRoomPreview;
        public AldaTroButtonAvailable editorButtonAvailable;
        /** Longest video in seconds; 0 is no limit. */
        public long videoDurationLimit;

        public Builder(Context context, ContentType contentType) {
            this.context = context;
            this.contentType = contentType;
        }

        public Intent build() {
            MediaPickerHelper.MediaPickerBuilder builder = new MediaPickerHelper.MediaPickerBuilder(context,
                    contentType.pickerType, chatRoomPreview ? PickerOrigin.CHAT : PickerOrigin.UNKNOWN);
            return builder.setMaxSelectable(maxSelectionCount)
                    .setShowCameraOption(cameraEnabled)
                    .setSupportAgifExtension(gifEnabled)
                    .setSaveOriginal(originalQualityEnabled)
                    .setEditorButtonAvailable(editorButtonAvailable)
                    .setVideoDurationLimit(videoDurationLimit)
                    .createIntent();
        }
    }
}
