package app.aldatro;

import app.diagnostics.Logger2;
import app.editor.params.LoadState;
import app.load.LoadFailure;
import app.media.detail.VideoDetailFragment;
import app.media.detail.VideoViewController;
import app.media.transcode.TranscodingCancelException;
import app.media.transcode.VideoNotEditedException;
import app.ui.ToastUtils;
import app.video.VideoSurface;
import com.linecorp.lorlevik.R;
import picker.controller.MediaPickerController;

/**
 * Kind 1 handles picker controller errors, kind 2 transcoding status for a video detail fragment,
 * and any other kind video load failures. The owner must be of the matching type.
 */
public final class MediaDetailCallback implements at.l_2 {
    public final int kind;
    public final Object owner;

    public MediaDetailCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object c(Object value) {
        int messageId;
        switch (this.kind) {
            case 1: {
                MediaPickerController controller = (MediaPickerController) this.owner;
                Throwable error = (Throwable) value;
                // A transcode that was not edited or was cancelled shows no toast. Its messageId
                // of -1 fails the check below, while any other error shows the generic message.
                if (!(error instanceof VideoNotEditedException) && !(error instanceof TranscodingCancelException)) {
                    messageId = R.string.e_unknown;
                } else {
                    messageId = -1;
                }

                if (messageId > 0) {
                    ToastUtils.show(controller.activity, messageId);
                }

                // After any error the controller's queue, if set, goes back to idle.
                yr.a_2<LoadState> queue = controller.queue;
                if (queue != null) {
                    queue.a(LoadState.IdleState.INSTANCE);
                }

                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                VideoDetailFragment fragment = (VideoDetailFragment) this.owner;
                LoadState state = (LoadState) value;
                int defaultIndex = VideoDetailFragment.DEFAULT_VALUE;
                Logger2.debug("VideoFragment", "handleTranscodingStatus " + state);
                if (fragment.isWaitingForTranscode()) {
                    int idle = state == LoadState.IdleState.INSTANCE ? 1 : 0;
                    // A Completed state counts only when it has no error, so an errored completion
                    // keeps the fragment waiting.
                    int completed = !(state instanceof LoadState.FlagState) || !((LoadState.FlagState) state).flag ? 0 : 1;
                    if (idle != 0 || completed != 0) {
                        // The flag is cleared before the lifecycle check. A fragment below STARTED
                        // therefore stops waiting and is not resumed by this callback.
                        fragment.waitingForTranscode = false;
                        // Only resume when the fragment is at least started.
                        if (fragment.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) >= 0) {
                            fragment.startPlayback();
                            fragment.playerController.resume();
                            fragment.binding.progressView.setVisibility(android.view.View.GONE);
                        }
                    }
                }
                return null;
            }
            default: {
                VideoViewController controller = (VideoViewController) this.owner;
                LoadFailure failure = (LoadFailure) value;
                Logger2.error("VideoViewController", "onLoadFailed: ", failure);
                controller.player.stop();
                // -1 marks the size as unknown, and the surface is given the same value.
                controller.videoWidth = -1;
                controller.videoHeight = -1;
                VideoSurface surface = controller.surface;
                if (surface != null) {
                    float size = -1;
                    surface.setVideoSize(size, size);
                }
                controller.prepared = false;
                controller.updateViews();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
