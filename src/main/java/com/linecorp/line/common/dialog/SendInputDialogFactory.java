/*
 * Builds a two-item list dialog offering to send user input either normally or silently, through
 * the dialog provider from PickerDelegateHolder.
 */
package com.linecorp.line.common.dialog;

import android.content.Context;

import app.delegate.PickerDelegateHolder;

import com.linecorp.line.media.StyleIds;

import lib.ui.widget.base.dialog.common.CommonDialog;

public final class SendInputDialogFactory {

    public static final SendInputDialogFactory INSTANCE = new SendInputDialogFactory();

    /**
     * Creates a dialog instance for send a text input.
     */
    public final CommonDialog createSendInputDialog(Context context, Runnable sendUserInputAction,
            Runnable sendUserInputSilentlyAction) {
        CharSequence[] labels = new CharSequence[] {
                context.getString(StyleIds.sendUserInputLabel),
                context.getString(StyleIds.sendUserInputSilentlyLabel)
        };
        // Indices 0 and 1 follow the label order above, so the first label runs
        // sendUserInputAction and the second sendUserInputSilentlyAction; reordering the labels
        // needs matching indices here.
        SendInputClickListener listener = new SendInputClickListener(
                0,
                sendUserInputAction,
                1,
                sendUserInputSilentlyAction);
        return PickerDelegateHolder.INSTANCE.get().getDialogProvider()
                                            .newBuilder(context)
                                            .setItems(labels, listener)
                                            .create();
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private SendInputDialogFactory() {
    }
}
