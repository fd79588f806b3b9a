/*
 * Reacts to a failure or a flag value in one of five ways, chosen by kind. It can forward a Glide
 * load failure to an emitter, set the orientation of a header's two button rows, log a doodle or
 * text drawable load failure, or report a DetailController error and reset its state to idle. The
 * argument of c is cast to the type each branch expects, so kind and argument must match.
 */
package app.media.picker;

import android.view.View;
import kotlin.Unit;
import android.widget.LinearLayout;

import app.diagnostics.Logger2;
import app.doodle.edit.DoodleEditFragment;
import app.editor.params.LoadState;
import app.media.transcode.TranscodingCancelException;
import app.media.transcode.VideoNotEditedException;
import app.mediaedit.DetailController;
import app.aldatro.MediaDetailFragment;
import app.aldatro.AldaTroHeaderHolder;
import app.story.edit.TextOverlayFragment;
import app.ui.ToastUtils;

public final class FailureCallback implements at.l_2 {
    public final int kind;
    public final Object target;

    public FailureCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c(Object p1) {
        switch (kind) {
            case 0: {
                hr.i_2 emitter = (hr.i_2) target;
                // The GlideException becomes the cause of a RuntimeException, so its details stay
                // in the chain passed to the emitter's c.
                RuntimeException error = new RuntimeException("failed to create bitmap.", (com.bumptech.glide.load.engine.GlideException) p1);
                ((qr.b_2.a_2) emitter).c(error);
                return Unit.INSTANCE;
            }
            case 1: {
                MediaDetailFragment fragment = (MediaDetailFragment) target;
                // Unboxing throws NullPointerException if p1 is null.
                boolean horizontal = (Boolean) p1;
                AldaTroHeaderHolder headerHolder = fragment.getHeaderView();
                LinearLayout bottomButtonRow = headerHolder.videoButtonsLayout;
                LinearLayout topButtonRow = headerHolder.imageButtonsLayout;
                // Both button rows always share
                // one orientation.
                if (horizontal) {
                    topButtonRow.setOrientation(LinearLayout.HORIZONTAL);
                    bottomButtonRow.setOrientation(LinearLayout.HORIZONTAL);
                } else {
                    topButtonRow.setOrientation(LinearLayout.VERTICAL);
                    bottomButtonRow.setOrientation(LinearLayout.VERTICAL);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                DoodleEditFragment fragment = (DoodleEditFragment) target;
                Logger2.error("MediaDoodleFragment", "onLoadingDrawableResourceFailed: ", (com.bumptech.glide.load.engine.GlideException) p1);
                // Even on failure the spinner is hidden and the canvas is shown, so the screen stays
                // usable.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.decorationView.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }
            case 3: {
                // The text path only logs; unlike kind 2 it changes no views.
                Logger2.error("MediaTextFragment", "onLoadingDrawableResourceFailed: ", (com.bumptech.glide.load.engine.GlideException) p1);
                return Unit.INSTANCE;
            }
            default: {
                DetailController controller = (DetailController) target;
                Throwable error = (Throwable) p1;
                // Cancellations and unedited videos are not reported to the user
                int messageRes = -1;
                // Example: a TranscodingCancelException keeps messageRes at -1, so the check below
                // skips the toast. An IllegalStateException sets it to e_unknown, and a toast is
                // shown.
                if (!(error instanceof TranscodingCancelException) && !(error instanceof VideoNotEditedException)) {
                    messageRes = com.linecorp.lorlevik.R.string.e_unknown;
                }
                if (messageRes > 0) {
                    ToastUtils.show(controller.activity, messageRes);
                }
                // The queue, when present, is returned to IdleState whether or not a toast was
                // shown.
                yr.a_2 stateListener = controller.queue;
                if (stateListener != null) {
                    stateListener.a(LoadState.IdleState.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
