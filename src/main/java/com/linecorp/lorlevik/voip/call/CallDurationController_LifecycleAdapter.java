/*
 * Routes lifecycle callbacks to the duration controller by direct calls: only a non-ON_ANY
 * ON_DESTROY event reaches onDestroy.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CallDurationController_LifecycleAdapter implements GeneratedAdapter {
    final CallDurationController controller;

    CallDurationController_LifecycleAdapter(CallDurationController controller) {
        this.controller = controller;
    }

    @Override
    public void callMethods(LifecycleOwner requestedOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The controller has no ON_ANY handler, so the ON_ANY pass does nothing.
        if (onAny) return;
        if (event != Lifecycle.Event.ON_DESTROY) return;
        // When a logger is present, it approves a method name once per dispatch, so onDestroy is
        // not invoked twice.
        if (hasLogger && !logger.approveCall("onDestroy", 1)) return;
        controller.onDestroy();
    }
}
