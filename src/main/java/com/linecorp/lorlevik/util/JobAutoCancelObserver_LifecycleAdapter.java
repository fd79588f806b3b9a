/*
 * Dispatches lifecycle events to the job observer's handlers without reflection, mapping pause,
 * stop and destroy to the method of the same name.
 */
package com.linecorp.lorlevik.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class JobAutoCancelObserver_LifecycleAdapter implements GeneratedAdapter {
    final JobAutoCancelObserver observer;

    JobAutoCancelObserver_LifecycleAdapter(JobAutoCancelObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasCallBefore, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // A handler that was already called for this event by another dispatch path is skipped, so
        // the job is not cancelled twice from one event.
        if (hasCallBefore) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // With a logger, the handler runs only if the logger approves the call; without one it
            // always runs.
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                observer.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                observer.onStop();
            }
            return;
        }
        // Any other event, such as ON_START or ON_RESUME, falls through and no handler is called.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                observer.onDestroy();
            }
        }
    }
}
