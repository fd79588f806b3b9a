/*
 * Forwards each LiveData change, unchanged, to the wrapped one-argument function and ignores what
 * it returns, just as ListObserver does.
 */
package tortaren;

import androidx.lifecycle.Observer;

import app.function.Function1;

import kotlin.jvm.internal.Intrinsics;
public final class SelectionObserver implements Observer {

    public final Function1 function;

    public SelectionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
