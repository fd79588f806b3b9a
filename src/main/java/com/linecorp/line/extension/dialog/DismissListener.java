/*
 * Runs a stored action when a PopupWindow is dismissed by calling a() on it, and throws if that
 * call returns null.
 */
package com.linecorp.line.extension.dialog;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements PopupWindow.OnDismissListener {
    private final k.g0.c.a dismissAction;

    public DismissListener(k.g0.c.a action) {
        this.dismissAction = action;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        Intrinsics.checkNotNullExpressionValue(this.dismissAction.a(), "invoke(...)");
    }
}
