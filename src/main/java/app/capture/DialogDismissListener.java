/*
 * Closes the dialog when any of its buttons is pressed, with no other effect.
 */
package app.capture;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int x) {
        dialogInterface.dismiss();
    }
}
