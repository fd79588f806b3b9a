/*
 * Adapts the trim dialog's cancel callback to a CancelTranscodingAction: onCancel runs the stored
 * action, and the null check makes a missing action a no-op.
 */
package app.mediapicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelDialogListener implements TrimCancelDialog.CancelListener {
    public final Function0<Unit> onCancelAction;

    public CancelDialogListener(CancelTranscodingAction cancelTranscodingAction) {
        this.onCancelAction = cancelTranscodingAction;
    }

    @Override // app.mediapicker.TrimCancelDialog.CancelListener
    public final void onCancel() {
        Function0<Unit> function = this.onCancelAction;
        if (function != null) {
            function.invoke();
        }
    }
}
