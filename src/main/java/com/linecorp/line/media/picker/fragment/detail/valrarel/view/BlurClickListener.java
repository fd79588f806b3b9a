/*
 * Forwards a View click to an optional Kotlin callback and ignores the clicked view itself.
 */
package com.linecorp.line.media.picker.fragment.detail.valrarel.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class BlurClickListener implements View.OnClickListener {
    final Function0<Unit> callback;

    BlurClickListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    public final void onClick(View view) {
        Function0<Unit> function0 = this.callback;
        // With no callback set, the click does nothing instead of throwing; the Unit result is
        // discarded.
        if (function0 != null) {
            Unit unit = function0.invoke();
        }
    }
}
