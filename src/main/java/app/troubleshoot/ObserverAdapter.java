package app.troubleshoot;

import app.function.Function1;
import bt.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import util.pool.ResultCallback;
import ms.FunctionBase;

/**
 * Wraps a Function1 as a ResultCallback. Equality and hash follow the wrapped function, so a
 * removal finds the adapter added earlier whenever the function instance matches.
 */
public final class ObserverAdapter implements ResultCallback, FunctionAdapter {
    public final Function1 function;

    public ObserverAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof ResultCallback) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final FunctionBase<?> getFunctionDelegate() {
        return this.function;
    }

    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onResult(Object obj) {
        this.function.invoke(obj);
    }
}
