package app.draganddrop;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.h_2;

import app.capture.DialogClickListener;
import app.mediaedit.DialogButtonHandler;
import app.webview.LaunchUploadAction;
import app.webview.ResetUploadStateAction;

import com.linecorp.lorlevik.R;

import kotlin.Unit;

/**
 * Asks the user to confirm sending the dropped files.
 */
public final class FileDropConfirmDialogFragment extends androidx.fragment.app.h_2 {

    public final at.a_2<Unit> onConfirm;
    public final at.a_2<Unit> onCancel;

    /**
     * Holds the confirm and cancel callbacks. The button listeners receive this fragment.
     */
    public FileDropConfirmDialogFragment(LaunchUploadAction onConfirm, ResetUploadStateAction onCancel) {
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        e1 = false;
        Dialog dialog = this.j1;
        // Back and outside taps cannot dismiss the dialog, so the user must choose send or cancel.
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(s0());
        builder.b(R.string.oa_chat_popupdesc_dropfile);

        // Positive button sends the dropped files and negative cancels; each listener gets this
        // fragment.
        builder.d(R.string.common_sendsinglemessage, new DialogClickListener(1, this));
        builder.c(R.string.common_cancel, new DialogButtonHandler(2, this));
        return builder.a();
    }

    public static final int INITIAL_STATE = 0;
}
