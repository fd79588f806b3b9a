package app.call.ui;

import android.app.Activity;
import android.content.DialogInterface;

import app.mediaedit.DialogButtonHandler;
import app.mediapicker.DialogClickListener;
import com.linecorp.lorlevik.R;

/**
 * Owns one AlertDialog with a settings button and a cancel button; cancel and dismiss both close
 * it and drop the reference.
 */
public final class SettingsDialog implements DialogInterface {
    public final Activity activity;
    public final CrashHandler options;
    public androidx.appcompat.app.c_2 dialog;

    public SettingsDialog(Activity activity, CrashHandler options) {
        bt.n_2.f(activity, "activity");

        this.activity = activity;
        this.options = options;
    }

    public final void showDialog() {
        androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(this.activity);
        builder.b(this.options.message);
        builder.a.k = false;
        builder.d(R.string.setting, new DialogClickListener(4, this));
        builder.c(R.string.common_cancel, new DialogButtonHandler(2, this));
        androidx.appcompat.app.c_2 alertDialog = builder.a();
        // Kept so that cancel and dismiss can close it later; only the latest dialog shown is
        // tracked.
        this.dialog = alertDialog;
        alertDialog.show();

    }

    @Override
    public final void cancel() {
        // Safe to call before the dialog is shown or more than once; the field is always null
        // afterwards.
        androidx.appcompat.app.r_2 current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        this.dialog = null;
    }

    @Override
    public final void dismiss() {
        androidx.appcompat.app.r_2 current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        this.dialog = null;
    }
}
