/*
 * Maps the outcomes of the photo-or-video choice to a capture action string, or to null on cancel,
 * and forwards it to the CaptureResultAction that builds the Intent.
 */
package app.capture;

import at.l_2;

import kotlin.Unit;

public final class CaptureResultHandler implements FeatureDialogs.CaptureChoiceCallback {
    public final l_2<String, Unit> callback;

    public CaptureResultHandler(CaptureResultAction what) {
        this.callback = what;
    }

    @Override // app.capture.FeatureDialogs.CaptureChoiceCallback
    public final void onCaptureCancelled() {
        // Null makes the receiving action report no result.
        this.callback.c(null);
    }

    @Override // app.capture.FeatureDialogs.CaptureChoiceCallback
    public final void onVideoCaptureSelected() {
        this.callback.c("android.media.action.VIDEO_CAPTURE");
    }

    @Override // app.capture.FeatureDialogs.CaptureChoiceCallback
    public final void onImageCaptureSelected() {
        this.callback.c("android.media.action.IMAGE_CAPTURE");
    }
}
