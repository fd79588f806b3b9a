/*
 * Adapts an AlertDialog.Builder to the gallery DialogBuilder interface with fluent calls that each
 * return this. init must run first, because until it sets builder every builder-backed method
 * throws an uninitialized-property exception naming "builder". create or show turns the builder
 * into a dialog. attachDialog stores that dialog and applies the canceled-on-touch-outside
 * setting. isShowing reads the stored dialog, so it throws, naming "dialog", if neither create nor
 * show has run.
 */
package com.linecorp.line.extension.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import gallery.extension.dialog.DialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class DialogBuilderWrapper implements DialogBuilder {
    /**
     * Assigned only here, so every attached dialog is set to cancel on a touch outside it.
     */
    private boolean canceledOnTouchOutside = true;
    /**
     * Null until init; each further init replaces it, which drops all earlier settings.
     */
    public AlertDialog.Builder builder;
    /**
     * Null until create or show; each of those replaces it with the newest dialog.
     */
    public Dialog dialog;

    /**
     * Runs after each create or show, so the stored dialog and its outside-touch behavior always
     * match the latest build.
     */
    private final void attachDialog(Dialog dialog) {
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder show() {
        AlertDialog.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            // The helper above always throws, so this line is never reached; it only lets the
            // method end without a return value.
            throw null;
        }
        // builder.show creates and displays the dialog in one step, unlike create below.
        AlertDialog show = builder.show();
        Intrinsics.checkNotNullExpressionValue(show, "builder.show()");
        attachDialog(show);
        return this;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public boolean isShowing() {
        // Reports only on the last dialog from create or show; the builder is not consulted.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder setCancelable(boolean z) {
        AlertDialog.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        builder.setCancelable(z);
        return this;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder create() {
        AlertDialog.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        // Builds without displaying and leaves the result in the public dialog field.
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
        attachDialog(create);
        return this;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        builder.setPositiveButton(i, onClickListener);
        return this;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Starts a fresh builder tied to this context, so every setter call must come after init.
        this.builder = new AlertDialog.Builder(context);
        return this;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        // Only the label is null-checked; the listener may be null.
        Intrinsics.checkNotNullParameter(charSequence, "text");
        AlertDialog.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        builder.setPositiveButton(charSequence, onClickListener);
        return this;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder setMessage(int i) {
        AlertDialog.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        builder.setMessage(i);
        return this;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        // Like the other setters, this changes only the builder, so a dialog from an earlier
        // create or show keeps its old settings.
        builder.setOnCancelListener(onCancelListener);
        return this;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder setMessage(CharSequence charSequence) {
        AlertDialog.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        builder.setMessage(charSequence);
        return this;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder setItems(CharSequence[] charSequenceArr, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        // One listener serves all items and receives the index of the clicked item.
        builder.setItems(charSequenceArr, onClickListener);
        return this;
    }

    @Override // gallery.extension.dialog.DialogBuilder
    public DialogBuilder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = this.builder;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        // The label is a string resource id, as with the positive button.
        builder.setNegativeButton(i, onClickListener);
        return this;
    }
}
