package app.media.detail;

import app.gallery2.PickerType;
import app.media.picker.PickerSession;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;

import java.util.concurrent.TimeUnit;

/**
 * Tells whether the session's picker was opened in one of the camera modes (ALL_CAMERA,
 * IMAGE_CAMERA, VIDEO_CAMERA), where its items come from the camera.
 */
public final class CameraLauncher {
    public final PickerSession session;

    public CameraLauncher(PickerSession session) {
        this.session = session;
    }

    public final boolean isAvailable() {
        MediaPickerHelper.MediaPickerParams params = session.requestParams;
        if (params == null) {
            return false;
        }
        PickerType mode = params.mode;
        return mode == PickerType.ALL_CAMERA || mode == PickerType.IMAGE_CAMERA || mode == PickerType.VIDEO_CAMERA;
    }

    /**
     * The item's length in microseconds, the unit of its trim points.
     */
    public final long getVideoDuration(PickerMediaItem item) {
        return TimeUnit.MILLISECONDS.toMicros(item.duration);
    }
}
