/*
 * Wraps AlertDialog.Builder in a chainable builder for SendModeDialog. withContext must run first,
 * because every setter and show2 reach the builder through getBuilder, which throws while it is
 * unset. show2 shows the dialog and create2 only builds it; both store the result in dialog and
 * make it cancel on an outside touch. isShowing throws until one of them has run.
 */
package app.tooltip2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.capture.DialogDismissListener;


import dialog.SendModeDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogBuilder implements SendModeDialog {

    public AlertDialog.Builder builder;
    public Dialog dialog;

    @Override
    public final DialogBuilder withContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each call starts a fresh builder, dropping anything set before it.
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public final DialogBuilder setItems2(CharSequence[] content, DialogInterface.OnClickListener listener) {
        // Every setter returns this, so calls can be chained in any order before show2 or create2.
        getBuilder().setItems(content, listener);
        return this;
    }

    public final DialogBuilder disableCancel() {
        getBuilder().setCancelable(false);
        return this;
    }

    public final DialogBuilder setOnCancelListener2(DialogInterface.OnCancelListener listener) {
        getBuilder().setOnCancelListener(listener);
        return this;
    }

    public final DialogBuilder setNegativeButtonRes(int textRes, DialogInterface.OnClickListener listener) {
        getBuilder().setNegativeButton(textRes, listener);
        return this;
    }

    public final DialogBuilder setPositiveButtonRes(int textRes, DialogInterface.OnClickListener listener) {
        getBuilder().setPositiveButton(textRes, listener);
        return this;
    }

    public final DialogBuilder setPositiveButtonText(String text, DialogDismissListener listener) {
        Intrinsics.checkNotNullParameter(text, "text");
        getBuilder().setPositiveButton(text, listener);
        return this;
    }

    public final DialogBuilder setMessageRes(int textRes) {
        getBuilder().setMessage(textRes);
        return this;
    }

    public final DialogBuilder setMessageText(CharSequence text) {
        getBuilder().setMessage(text);
        return this;
    }

    @Override
    public final DialogBuilder show2() {
        Dialog result = getBuilder().show();
        Intrinsics.checkNotNullExpressionValue(result, "builder.show()");
        this.dialog = result;
        // On the platform Dialog, enabling this also turns cancelable back on, so an earlier
        // disableCancel() no longer stops cancelling.
        result.setCanceledOnTouchOutside(true);
        return this;
    }

    /**
     * When builder is unset, Intrinsics.throwUninitializedPropertyAccessException is called with the field name, and the throw null after it
     * means this never returns normally.
     */
    public final AlertDialog.Builder getBuilder() {
        AlertDialog.Builder b = this.builder;
        if (b != null) {
            return b;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
    }

    @Override
    public final boolean isShowing() {
        Dialog dialog = this.dialog;
        if (dialog != null)
            return dialog.isShowing();
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    public final DialogBuilder create2() {
        // Builds without showing, so the caller must show the stored dialog later.
        Dialog result = getBuilder().create();
        Intrinsics.checkNotNullExpressionValue(result, "builder.create()");
        this.dialog = result;
        result.setCanceledOnTouchOutside(true);
        return this;
    }
}
