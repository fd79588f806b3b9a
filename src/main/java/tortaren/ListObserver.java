/*
 * Adapts a LiveData observer to a one-argument function: every change is passed as is to the
 * wrapped function, and the function's result is discarded.
 */
package tortaren;

import androidx.lifecycle.Observer;

import app.function.Function1;

import kotlin.jvm.internal.Intrinsics;
public final class ListObserver implements Observer {

    public final Function1 function;

    public ListObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
