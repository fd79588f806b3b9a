/*
 * Shows a non-cancelable alert asking the user to open this app's system settings, using the
 * message carried by a CallPermissionType. showDialog builds and shows the dialog and keeps it in
 * the dialog field. cancel and dismiss close it and clear that reference.
 */
package app.call.ui;

import android.app.Activity;
import android.content.DialogInterface;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.linecorp.lorlevik.R;

public final class SettingsDialog implements DialogInterface {
    public final Activity activity;
    public final CallPermissionType options;
    public AlertDialog dialog;

    public SettingsDialog(Activity activity, CallPermissionType options) {
        // A null activity fails here before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
        this.options = options;
    }

    public final void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(this.options.message);
        // Back presses and outside taps cannot close it, so only the two buttons end it.
        builder.setCancelable(false);
        // Settings opens the app's settings screen; either button closes the dialog, and the call
        // screen too when options has ordinal 0.
        builder.setPositiveButton(R.string.setting, (dialogInterface, which) -> {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
            closeDialog();
        });
        builder.setNegativeButton(R.string.common_cancel, (dialogInterface, which) -> closeDialog());
        AlertDialog alertDialog = builder.create();
        // Stored before show so cancel and dismiss can reach the dialog once it is visible.
        this.dialog = alertDialog;
        alertDialog.show();

    }

    @Override
    public final void cancel() {
        AlertDialog current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        this.dialog = null;
    }

    @Override
    public final void dismiss() {
        AlertDialog current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        this.dialog = null;
    }

    private void closeDialog() {
        dismiss();
        // Only the first CallPermissionType constant also finishes the activity; every other
        // option just closes the dialog.
        if (this.options.ordinal() == 0) {
            activity.finish();
        }
    }
}
