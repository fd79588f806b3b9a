/*
 * Dialog fragment that shows a message with Allow and Not allow buttons and runs the matching
 * callback. The message and the callbacks are plain fields set by the caller, not saved arguments.
 * A recreated instance therefore has them all null, and onCreateView dismisses it at once.
 */
package app.webview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.linecorp.lorlevik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ResourcePermissionDialog extends DialogFragment {
    public static final DialogCompanion Companion = new DialogCompanion();
    public String dialogMessage;
    public Function0<Unit> onAllow;
    public Function0<Unit> onDeny;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(this.dialogMessage);
        // Each button runs its callback when one is set; a null callback makes the button do
        // nothing here.
        builder.setPositiveButton(R.string.common_allow, (dialogInterface, which) -> {
            if (this.onAllow != null) {
                this.onAllow.invoke();
            }
        });
        builder.setNegativeButton(R.string.common_notallow, (dialogInterface, which) -> {
            if (this.onDeny != null) {
                this.onDeny.invoke();
            }
        });
        return builder.create();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // onAllow alone marks an instance without its callbacks; onDeny and the message are not
        // checked.
        if (this.onAllow == null) {
            sv.a_2.a.i("LATAND-902 Currently, webapp doesn't support save/restore state");
            // Dismisses the dialog rather than show an Allow button that would do nothing.
            dismiss();
        }
        return onCreateView;
    }

    public static final class DialogCompanion {
    }
}
