/*
 * Full-screen dialog whose layout and colors are applied by a shared setup helper. Pressing back
 * does not close it; instead it shows a confirmation dialog, and confirming calls the registered
 * Listener. The confirmation dialog is built on the first back press and reused afterwards.
 */
package com.linecorp.line.media.picker.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.linecorp.line.media.ColorRes;
import com.linecorp.line.media.LayoutIds;
import com.linecorp.line.media.StyleIds;
import com.linecorp.line.media.picker.util.DialogUtilsKt;

import shared.android.base.common.widget.dialog.ConfirmDialog;
import shared.android.base.common.widget.dialog.ConfirmDialogs;

public class PickerDialog extends Dialog {
    private ConfirmDialog confirmDialog = null;
    private Listener listener = null;

    public interface Listener {
        void onConfirm();
    }

    PickerDialog(Context context, boolean dialogFlag) {
        super(context, android.R.style.Theme_Black);
        DialogUtilsKt.setupDialog(this, context, LayoutIds.pickerDialogLayout, ColorRes.pickerDialogColor, dialogFlag, true);
    }

    public static PickerDialog create(Context context, boolean dialogFlag) {
        return new PickerDialog(context, dialogFlag);
    }

    /**
     * Does nothing when no listener is set, and does not dismiss this dialog itself.
     */
    private void onConfirmClicked(DialogInterface dialogInterface, int which) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * super.onBackPressed is never called, so back never dismisses this dialog directly.
     */
    @Override
    public void onBackPressed() {
        if (this.confirmDialog == null) {
            // The second handler is null, so that button only closes the confirmation.
            this.confirmDialog = ConfirmDialogs.INSTANCE.create(getContext(), getContext().getString(StyleIds.backPressConfirmMessage), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    PickerDialog.this.onConfirmClicked(dialogInterface, which);
                }
            }, null);
        }
        this.confirmDialog.show();
    }
}
