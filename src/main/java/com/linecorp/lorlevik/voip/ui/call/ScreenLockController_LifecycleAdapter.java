/*
 * Routes lifecycle events to ScreenLockController without reflection: ON_CREATE goes to
 * showActivityOverLockScreen and ON_DESTROY to showWindowKeyguardIfNeeded; every other event is
 * ignored.
 */
package com.linecorp.lorlevik.voip.ui.call;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;

public class ScreenLockController_LifecycleAdapter implements GeneratedAdapter {
    final ScreenLockController controller;

    ScreenLockController_LifecycleAdapter(ScreenLockController controller) {
        this.controller = controller;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The controller has no any-event handler, so any-event dispatch returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With no logger the call always happens; with one, it runs only when approveCall
            // returns true for that method name.
            if (!hasLogger || logger.approveCall("showActivityOverLockScreen", 1)) {
                controller.showActivityOverLockScreen();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("showWindowKeyguardIfNeeded", 1)) {
                controller.showWindowKeyguardIfNeeded();
            }
        }
    }
}
