/*
 * Shows a discard confirmation dialog, built through the dialog factory of the delegate held by
 * PickerDelegateHolder. Only the positive discard button runs the given callback; the negative
 * button is given no listener.
 */
package com.linecorp.line.media.picker.fragment.detail;

import android.content.Context;
import android.content.DialogInterface;

import com.linecorp.line.media.StyleIds;

import app.delegate.PickerDelegateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DiscardDialogKt {

    public static final void showDiscardDialog(Context context, Function0<Unit> onDiscardClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onDiscardClickListener, "onDiscardClickListener");
        // The message and button labels are resource ids from StyleIds. The dialog is shown at
        // once, and the method returns without waiting for a choice.
        PickerDelegateHolder.INSTANCE.getDelegate().getDialogFactory().newBuilder(context).setMessage(StyleIds.discard_dialog_message).setPositiveButton(StyleIds.discard_dialog_discard, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                onDiscardClickListener.invoke();
            }
        }).setNegativeButton(StyleIds.cancel, null).show();
    }
}
