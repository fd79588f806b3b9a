/*
 * Adapts TextWatcher to a single callback that receives the full text after each change. The
 * before-change and on-change hooks do nothing.
 */
package app.textinput;

import android.text.Editable;
import android.text.TextWatcher;

import app.function.Function1;
import kotlin.Unit;

public final class TextChangeListener implements TextWatcher {

    public final Function1<String, Unit> listener;

    public TextChangeListener(Function1<? super String, Unit> listener) {
        // An unchecked cast narrows the wildcard type so the callback can be invoked with a
        // String.
        this.listener = (Function1<String, Unit>) listener;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        String obj;
        Function1<String, Unit> listener = this.listener;
        // A null Editable, or a null string from it, is reported as an empty string, so the
        // callback never receives null.
        if (s == null || (obj = s.toString()) == null) {
            obj = "";
        }
        listener.invoke(obj);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
