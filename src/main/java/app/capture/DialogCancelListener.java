/*
 * Forwards a cancelled choice dialog, as on back press or an outside touch, to onCaptureCancelled
 * so the capture flow still ends with a null result.
 */
package app.capture;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final FeatureDialogs.CaptureChoiceCallback callback;

    public DialogCancelListener(CaptureResultHandler what) {
        this.callback = what;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.callback.onCaptureCancelled();
    }
}
