/*
 * Forwards lifecycle events to a VideoCallOperateViewController: ON_START calls onStart,
 * ON_DESTROY calls onDestroy, and every other event is ignored.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VideoCallOperateViewController_LifecycleAdapter implements GeneratedAdapter {
    final VideoCallOperateViewController controller;

    VideoCallOperateViewController_LifecycleAdapter(VideoCallOperateViewController controller) {
        this.controller = controller;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass does nothing, so only the pass for a specific event reaches the
        // controller.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // When a logger is present, the method runs only if approveCall allows it, so a method
            // already called for this event is not called again; without a logger it always runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.controller.onStart();
            }

            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.controller.onDestroy();
            }
        }
    }
}
