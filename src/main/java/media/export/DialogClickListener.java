package media.export;

import android.app.Activity;
import android.content.DialogInterface;

import app.filepicker.CaptureTypeDialogFragment;
import app.util4.MessageDialogFragment;
// PENDING(trouble) import com.linecorp.lorlevik.beacon.ui.view.BeaconActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for several dialogs. The kind decides the action, and the target must be the
 * type that kind expects, or the cast fails.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            // The target is a Function0 to call on cancel.
            case 0: {
                Object object = this.target;
                Intrinsics.checkNotNullParameter(object, "$onCancel");
                ((Function0) object).invoke();
                break;
            }
            // PENDING(trouble) case 1: {
                // PENDING(trouble) // Finishes the activity that owns the dialog.
                // PENDING(trouble) Activity activity = (BeaconActivity) this.target;
                // PENDING(trouble) BeaconActivity.Companion companion3 = BeaconActivity.Companion;
                // PENDING(trouble) Intrinsics.checkNotNullParameter(activity, "this$0");
                // PENDING(trouble) activity.finish();
                // PENDING(trouble) break;
            // PENDING(trouble) }
            case 2: {
                CaptureTypeDialogFragment fragment = (CaptureTypeDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                break;
            }
            // Any kind above 2 ends up here.
            default: {
                MessageDialogFragment messageDialog = (MessageDialogFragment) this.target;
                MessageDialogFragment.Companion companion2 = MessageDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(messageDialog, "this$0");
                // onConfirm is optional, but the dialog is cancelled either way.
                Function0<Unit> onConfirm = messageDialog.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }

                dialog.cancel();
                break;
            }
        }

    }
}
