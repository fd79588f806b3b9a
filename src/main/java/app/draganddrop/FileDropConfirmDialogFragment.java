package app.draganddrop;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the user to confirm sending the dropped files.
 */
public final class FileDropConfirmDialogFragment extends DialogFragment {

    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onCancel;

    /**
     * Holds the confirm and cancel callbacks. The button listeners receive this fragment.
     */
    public FileDropConfirmDialogFragment(Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    /**
     * The one the framework re-creates the fragment with. The callbacks are not saved, so such a
     * fragment has none and closes.
     */
    public FileDropConfirmDialogFragment() {
        this(null, null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Back and outside taps cannot dismiss the dialog, so the user must choose send or cancel.
        setCancelable(false);
        if (onConfirm == null) {
            dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.oa_chat_popupdesc_dropfile);

        // Positive button sends the dropped files and negative cancels.
        builder.setPositiveButton(R.string.common_sendsinglemessage, (dialogInterface, which) -> {
            onConfirm.invoke();
            dialogInterface.dismiss();
        });
        builder.setNegativeButton(R.string.common_cancel, (dialogInterface, which) -> onCancel.invoke());
        return builder.create();
    }

    public static final int INITIAL_STATE = 0;
}
