package app.util4;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.lorlevik.R;

import media.export.DialogClickListener;

import kotlin.Unit;

/**
 * Alert dialog with an OK button that shows a message taken from the fragment arguments.
 */
public final class MessageDialogFragment extends androidx.fragment.app.h_2 {
    public static final Companion Companion = new Companion();
    public Function0<Unit> onConfirm;

    public static final class Companion {
        /**
         * The message goes into the arguments Bundle. onConfirm and cancelable are set on the
         * fragment itself, and the dialog is updated only if one already exists.
         */
        public static final MessageDialogFragment newInstance(String message, boolean cancelable, Function0<Unit> onConfirm) {
            Intrinsics.checkNotNullParameter(message, "message");
            MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
            messageDialogFragment.onConfirm = onConfirm;
            messageDialogFragment.e1 = cancelable;
            Dialog dialog = messageDialogFragment.j1;
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            Bundle bundle = new Bundle();
            bundle.putString("MESSAGE_STRING_BUNDLE_KEY", message);
            messageDialogFragment.v0(bundle);
            return messageDialogFragment;
        }
    }

    @Override
    public final Dialog A0(Bundle bundle) {
        androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(s0());
        BaseBundle arguments = this.d0;
        if (arguments == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // newInstance never sets this key, so Bundle.getInt returns 0 and the string message is
        // used.
        int i = arguments.getInt("MESSAGE_RESOURCE_ID_BUNDLE_KEY");
        if (i > 0) {
            builder.b(i);
        } else {
            BaseBundle messageArguments = this.d0;
            if (messageArguments == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            builder.a.f = messageArguments.getString("MESSAGE_STRING_BUNDLE_KEY");
        }
        builder.d(R.string.common_ok, new DialogClickListener(3, this));
        return builder.a();
    }
}
