/*
 * Runs the action given at construction when the view is clicked; the clicked view is ignored, and
 * a null action makes clicks do nothing.
 */
package com.linecorp.line.media.picker.fragment.common.view;

import android.view.View;

final class RedoClickListener implements View.OnClickListener {
    final k.g0.c.a action;

    RedoClickListener(k.g0.c.a action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        k.g0.c.a callback = this.action;
        if (callback != null) {
            callback.a();
        }
    }
}
