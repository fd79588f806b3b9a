package clicks;

import android.content.DialogInterface;
import android.content.Intent;

import permissions.MultiplePermissionsContract;

/**
 * Dialog button listener that opens an intent. Kind 1: the permission contract's settings button,
 * which opens the app's settings page from the contract's activity.
 */
public final class IntentClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Intent intent;

    public IntentClickListener(Object owner, int kind, Intent intent) {
        this.owner = owner;
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 1) {
            ((MultiplePermissionsContract) this.owner).activity.startActivity(this.intent);
        }
    }
}
