/*
 * Maps a dialog item click to one of two runnables: index 0 runs the send action and index 1 runs
 * the silent-send action.
 */
package app.media.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
public final class SendInputDialogListener implements DialogInterface.OnClickListener {
    public final Runnable sendUserInputAction;
    public final Runnable sendUserInputSilentlyAction;

    public SendInputDialogListener(Runnable runnable, Runnable runnable2) {
        this.sendUserInputAction = runnable;
        this.sendUserInputSilentlyAction = runnable2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Runnable sendUserInputAction = this.sendUserInputAction;
        // Both runnables are null-checked on every click before either runs, so a null one fails
        // even when the other was chosen.
        Intrinsics.checkNotNullParameter(sendUserInputAction, "$sendUserInputAction");
        Runnable sendUserInputSilentlyAction = this.sendUserInputSilentlyAction;
        Intrinsics.checkNotNullParameter(sendUserInputSilentlyAction, "$sendUserInputSilentlyAction");
        // Any other index, including the negative ids DialogInterface uses for its buttons, runs
        // nothing.
        if (i == 0) {
            sendUserInputAction.run();
        } else if (i == 1) {
            sendUserInputSilentlyAction.run();
        }
    }
}
