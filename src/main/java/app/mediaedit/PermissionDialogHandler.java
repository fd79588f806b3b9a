/*
 * Dialog click listener whose constructor takes target first, then kind, then tracker. Kind 0
 * hands the tracker list to the receiver's a method and leaves the dialog open. Any other kind
 * starts the intent held in tracker from the contract's activity and then dismisses the dialog.
 */
package app.mediaedit;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import permissions.MultiplePermissionsContract;

public final class PermissionDialogHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object tracker;

    public PermissionDialogHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.tracker = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = kind;
        Object argument = tracker;
        Object receiver = target;
        switch (action) {
            case 0: {
                List list = (List) argument;
                ((qr.b_2.a_2) receiver).a(list);
                return;
            }
            default: {
                MultiplePermissionsContract contract = (MultiplePermissionsContract) receiver;
                Intent appSettingsIntent = (Intent) argument;
                // The dialog is dismissed only after startActivity returns, so an exception from
                // it leaves the dialog open.
                contract.activity.startActivity(appSettingsIntent);
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
