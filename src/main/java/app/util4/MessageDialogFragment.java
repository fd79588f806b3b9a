/*
 * Dialog fragment that shows a message with a single OK button. newInstance puts the message text
 * into the argument bundle, sets cancelability and keeps the confirm callback in a field.
 * onCreateDialog later builds an AlertDialog from those arguments and hands the button click to
 * DialogClickListener along with the fragment.
 */
package app.util4;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.lorlevik.R;

import media.export.DialogClickListener;

import kotlin.Unit;

public final class MessageDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Callback given to newInstance. It is kept only in this field, not in the arguments bundle,
     * and may be null.
     */
    public Function0<Unit> onConfirm;

    public static final class Companion {
        /**
         * The message must be non-null. The cancelable flag goes to the fragment through
         * setCancelable, which controls whether back or an outside tap dismisses it.
         */
        public static final MessageDialogFragment newInstance(String message, boolean cancelable, Function0<Unit> onConfirm) {
            Intrinsics.checkNotNullParameter(message, "message");
            MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
            messageDialogFragment.onConfirm = onConfirm;
            messageDialogFragment.setCancelable(cancelable);
            Dialog dialog = messageDialogFragment.getDialog();
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            Bundle bundle = new Bundle();
            // Stored under the string key that onCreateDialog reads when no message resource id is
            // set.
            bundle.putString("MESSAGE_STRING_BUNDLE_KEY", message);
            messageDialogFragment.setArguments(bundle);
            return messageDialogFragment;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        BaseBundle arguments = getArguments();
        // The dialog can't be built without arguments, so a fragment created without them fails
        // here with IllegalArgumentException.
        if (arguments == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // getInt returns 0 when the key is absent, and newInstance never sets it. Instances from
        // newInstance therefore take the string branch; a positive id takes priority when present.
        int i = arguments.getInt("MESSAGE_RESOURCE_ID_BUNDLE_KEY");
        if (i > 0) {
            builder.setMessage(i);
        } else {
            BaseBundle messageArguments = getArguments();
            if (messageArguments == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            builder.setMessage(messageArguments.getString("MESSAGE_STRING_BUNDLE_KEY"));
        }
        // The OK button uses the common_ok label, and its click goes to a DialogClickListener
        // built with kind 3 and this fragment.
        builder.setPositiveButton(R.string.common_ok, new DialogClickListener(3, this));
        return builder.create();
    }
}
