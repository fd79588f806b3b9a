/*
 * Forwards lifecycle events to PipCallViewController. Only ON_DESTROY is handled, by calling
 * onDestroy, and the ON_ANY pass does nothing.
 */
package com.linecorp.lorlevik.voip.pip;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PipCallViewController_LifecycleAdapter implements GeneratedAdapter {
    final PipCallViewController controller;

    PipCallViewController_LifecycleAdapter(PipCallViewController pipCallViewController) {
        this.controller = pipCallViewController;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, onDestroy runs only if the logger approves the call for this event.
            // Without one, it always runs.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                controller.onDestroy();
            }
        }
    }
}
