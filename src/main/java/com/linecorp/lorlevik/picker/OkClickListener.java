/*
 * Adapts a zero-argument callback to a dialog click listener, running it on every click whatever
 * the dialog or button.
 */
package com.linecorp.lorlevik.picker;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
    final k.g0.c.a onOkAction;

    OkClickListener(k.g0.c.a onOkAction) {
        this.onOkAction = onOkAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.onOkAction.a();
    }
}
