/*
 * Turns a save result into either an error for an emitter or a finished save on a
 * DetailController, depending on kind. PickerLaunchTask builds it with kind 0, so transcoding
 * errors reach its emitter's c.
 */
package app.media.picker;

import kotlin.Unit;
import app.editor.params.LoadState;
import app.mediaedit.DetailController;
import app.ui.ToastUtils;

public final class SaveResultHandler implements at.l_2 {
    public final int kind;
    public final Object target;

    public SaveResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c(Object p1) {
        switch (kind) {
            // p1 must be a Throwable, or the cast throws ClassCastException.
            case 0: {
                hr.i_2 emitter = (hr.i_2) target;
                ((qr.b_2.a_2) emitter).c((Throwable) p1);
                return Unit.INSTANCE;
            }
            default: {
                // Any nonzero kind shows gallery_saved, ends saving, and resets a non-null queue
                // to IdleState.
                DetailController controller = (DetailController) target;
                ToastUtils.show(controller.activity, com.linecorp.lorlevik.R.string.gallery_saved);
                controller.finishSaving();
                yr.a_2 stateListener = controller.queue;
                if (stateListener != null) {
                    stateListener.a(LoadState.IdleState.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
