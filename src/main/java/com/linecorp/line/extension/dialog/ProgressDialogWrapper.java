/*
 * Adapts one ProgressDialog, created in the constructor, to the gallery ProgressDialogController.
 * Every call forwards directly to that dialog, so the same dialog is reused across show and
 * dismiss.
 */
package com.linecorp.line.extension.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import gallery.extension.dialog.ProgressDialogController;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogWrapper implements ProgressDialogController {
    private final ProgressDialog progressDialog;

    public ProgressDialogWrapper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.progressDialog = new ProgressDialog(context);
    }

    @Override // gallery.extension.dialog.ProgressDialogController
    public void show() {
        this.progressDialog.show();
    }

    @Override // gallery.extension.dialog.ProgressDialogController
    public void setProgress(int i) {
        this.progressDialog.setProgress(i);
    }

    @Override // gallery.extension.dialog.ProgressDialogController
    public void setCancelable(boolean z) {
        this.progressDialog.setCancelable(z);
    }

    @Override // gallery.extension.dialog.ProgressDialogController
    public void setMessage(String str) {
        // The message is null-checked before it reaches the dialog.
        Intrinsics.checkNotNullParameter(str, "message");
        this.progressDialog.setMessage(str);
    }

    @Override // gallery.extension.dialog.ProgressDialogController
    public void dismiss() {
        this.progressDialog.dismiss();
    }

    @Override // gallery.extension.dialog.ProgressDialogController
    public void setMax(int i) {
        // Sets the bound that progress is drawn against; with max 100 and progress 25, the bar is
        // a quarter full.
        this.progressDialog.setMax(i);
    }

    @Override // gallery.extension.dialog.ProgressDialogController
    public void setHorizontalStyle() {
        // Style value 1 is ProgressDialog.STYLE_HORIZONTAL, the bar form that shows progress
        // against max.
        this.progressDialog.setProgressStyle(1);
    }
}
