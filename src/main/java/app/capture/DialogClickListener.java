/*
 * One click listener shared by several dialogs. The kind given at construction picks both the
 * behaviour and the type that target must have. Kind 0 serves the capture choice list, while the
 * other kinds act on other dialogs.
 */
package app.capture;

import android.content.DialogInterface;

import app.function.a_2;

import kotlin.jvm.internal.Intrinsics;

import app.call.ui.CallErrorDialog;

import app.draganddrop.FileDropConfirmDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.webview.ResourcePermissionDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Must match target's type: 0 is a CaptureChoiceCallback, 1 an a_2, 2 a
     * FileDropConfirmDialogFragment, 3 a CallErrorDialog, and any other value a
     * ResourcePermissionDialog. A mismatch throws ClassCastException in onClick.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(int x, Object obj) {
        this.kind = x;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int x) {
        switch (this.kind) {
            case 0:
                FeatureDialogs.CaptureChoiceCallback this_captureHandler = (FeatureDialogs.CaptureChoiceCallback) this.target;
                // x is the tapped list position. Positions other than 0 and 1 are ignored, as are
                // negative button codes.
                switch (x) {
                    case 0:
                        this_captureHandler.onImageCaptureSelected();
                        return;
                    case 1:
                        this_captureHandler.onVideoCaptureSelected();
                        return;
                    default:
                        return;
                }
            case 1:
                a_2 onComplete = (a_2) this.target;
                Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
                onComplete.b();
                return;
            case 2:
                FileDropConfirmDialogFragment fragment = (FileDropConfirmDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onCancel.invoke();
                dialogInterface.cancel();
                return;
            case 3:
                CallErrorDialog dialog = (CallErrorDialog) this.target;
                CallErrorDialog.Companion companion = CallErrorDialog.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                // The dialog is dismissed first, then its activity is finished.
                dialog.activity.finish();
                return;
            default:
                // Covers every kind other than 0 to 3. Nothing happens when onDeny is null, and
                // the dialog is not dismissed here.
                ResourcePermissionDialog permissionDialog = (ResourcePermissionDialog) this.target;
                ResourcePermissionDialog.DialogCompanion dialogCompanion = ResourcePermissionDialog.Companion;
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                Function0<Unit> supplier = permissionDialog.onDeny;
                if (supplier != null) {
                    supplier.invoke();
                    return;
                }
                return;
        }
    }
}
