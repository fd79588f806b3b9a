/*
 * Dialog cancel listener whose target depends on kind. Kind 0 answers a pending confirmAction with
 * false, the counterpart of ClickAction kind 0, which passes true. Any other kind runs the target
 * ProgressDialog's onCancelCallback.
 */
package app.media.external;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.story.edit.ProgressDialog;

final public class CancelAction implements DialogInterface.OnCancelListener {
    final public int kind;
     /**
      * Either a Function1 or a ProgressDialog, depending on kind; a mismatched pair throws
      * ClassCastException on cancel.
      */
     public final Object target;

    public CancelAction(int n, Object obj) {
        this.kind = n;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    final public void onCancel(DialogInterface dialogInterface) {
        switch (this.kind){
            case 0:
                Function1 confirmAction = (Function1) this.target ;
                Intrinsics.checkNotNullParameter(confirmAction, "$confirmAction");
                confirmAction.invoke(Boolean.FALSE);
                return;

            default:
                ProgressDialog progressDialog = (ProgressDialog) this.target ;
                int n = ProgressDialog.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(progressDialog, "this$0");
                progressDialog.onCancelCallback.invoke();
                return;

        }
    }


}
