/*
 * Cancelable progress dialog in the dim dialog theme; onCreate sets its layout and cancel
 * behaviour, and the caller's callback is kept in onCancelCallback.
 */
package app.story.edit;

import kotlin.Unit;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import app.media.external.CancelAction;

import com.linecorp.lorlevik.R;

public final class ProgressDialog extends AlertDialog {
    public static final int INITIAL_STATE = 0;
    public final at.a_2<Unit> onCancelCallback;

    public ProgressDialog(Context context, at.a_2<Unit> onCancelCallback) {
        super(context, R.style.DimThemeDialog);
        this.onCancelCallback = onCancelCallback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        // Both back press and a touch outside cancel the dialog, and either route reaches the
        // CancelAction listener built with this dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new CancelAction(1, this));
    }
}
