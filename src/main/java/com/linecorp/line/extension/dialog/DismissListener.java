package com.linecorp.line.extension.dialog;

import android.widget.PopupWindow;

import k.g0.d.m_2;

public final class DismissListener implements PopupWindow.OnDismissListener {
    private final k.g0.c.a dismissAction;

    public DismissListener(k.g0.c.a action) {
        this.dismissAction = action;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        // Runs on every dismissal of the popup this is attached to; the action's result is not
        // kept.
        m_2.b(this.dismissAction.a(), "invoke(...)");
    }
}
