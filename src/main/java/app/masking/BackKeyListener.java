/*
 * Runs a stored callback when the back key is released on a view and reports that event as
 * consumed. Other keys, and the back key's down event, return false and pass on.
 */
package app.masking;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements View.OnKeyListener {

    public final Function0 onBackKeyPressed;

    public BackKeyListener(Function0 onBackKeyPressed) {
        this.onBackKeyPressed = onBackKeyPressed;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        Function0 function = this.onBackKeyPressed;

        Intrinsics.checkNotNullParameter(function, "$onBackKeyPressed");
        // Throws if a null event is passed, before getAction is read.
        Intrinsics.checkNotNullParameter(event, "event");

        boolean handled = false;

        if (event.getAction() == KeyEvent.ACTION_UP
                && keyCode == KeyEvent.KEYCODE_BACK) {
            function.invoke();
            handled = true;
        }

        return handled;
    }

}
