/*
 * Routes the view lifecycle's destroy event to the binding holder's clearing handler without
 * reflection; every other event is ignored.
 */
package com.linecorp.lorlevik.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ViewBindingHolder_LifecycleAdapter implements GeneratedAdapter {
    final ViewBindingHolder holder;

    ViewBindingHolder_LifecycleAdapter(ViewBindingHolder holder) {
        this.holder = holder;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasCallBefore, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // A handler that was already called for this event by another dispatch path is skipped, so
        // it does not run twice.
        if (hasCallBefore) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, the binding is cleared only if the logger approves the call; without
            // one it is always cleared.
            if (!hasLogger || logger.approveCall("onDestroyView", 1)) {
                holder.onDestroyView();
            }
        }
    }
}
