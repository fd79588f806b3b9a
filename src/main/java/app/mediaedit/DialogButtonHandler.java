/*
 * One dialog click listener picks its action by kind and casts target to the type that kind
 * expects, so kind and target must be paired at construction or onClick throws ClassCastException.
 * Kinds 0 to 3 each act on a different receiver, and every other value treats the target as an
 * activity to finish. The clicked button index is ignored.
 */
package app.mediaedit;

import android.app.Activity;
import android.content.DialogInterface;

import app.call.ui.SettingsDialog;
import event.EmptyMarker;
import app.draganddrop.FileDropConfirmDialogFragment;
import app.webview.ResourcePermissionDialog;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogButtonHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogButtonHandler(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = kind;
        Object receiver = target;
        switch (action) {
            case 0: {
                // Kind 0 passes EmptyMarker.INSTANCE to the receiver's a method and leaves the
                // dialog open.
                EmptyMarker marker = EmptyMarker.INSTANCE;
                ((qr.b_2.a_2) receiver).a(marker);
                return;
            }
            case 1: {
                FileDropConfirmDialogFragment fragment = (FileDropConfirmDialogFragment) receiver;
                // The confirm callback runs before the dialog is dismissed.
                fragment.onConfirm.invoke();
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                SettingsDialog dialog = (SettingsDialog) receiver;
                dialog.dismiss();
                // Kind 2 always dismisses, and also finishes the owning activity only when options
                // is the enum's first constant.
                if (dialog.options.ordinal() == 0) {
                    dialog.activity.finish();
                }
                return;
            }
            case 3: {
                ResourcePermissionDialog permissionDialog = (ResourcePermissionDialog) receiver;
                Function0<Unit> onAllow = permissionDialog.onAllow;
                // Kind 3 allows a null onAllow, in which case the click does nothing.
                if (onAllow != null) {
                    onAllow.invoke();
                }
                return;
            }
            default: {
                Activity activity = (CreateOpenChatActivity) receiver;
                activity.finish();
                return;
            }
        }
    }
}
