/*
 * Continuation object for the suspending handlePushNotificationEvent of
 * TroubleshootingTestNotificationRepositoryImpl. It keeps the repository, the value the coroutine
 * was resumed with and a state label. When resumed, it records the value, marks the label and
 * calls the method again with itself, so the saved state can be picked up.
 */
package com.linecorp.lorlevik.troubleshooting.infra;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingTestNotificationRepositoryImpl", f = "TroubleshootingTestNotificationRepositoryImpl.kt", l = {42}, m = "handlePushNotificationEvent")
public final class HandlePushNotificationEventContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TroubleshootingTestNotificationRepositoryImpl outer;

    public HandlePushNotificationEventContinuation(TroubleshootingTestNotificationRepositoryImpl troubleshootingTestNotificationRepositoryImpl, Continuation<? super HandlePushNotificationEventContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = troubleshootingTestNotificationRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object pushResult;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        TroubleshootingTestNotificationRepositoryImpl troubleshootingTestNotificationRepositoryImpl = this.outer;
        // Re-enters with null as the first argument and this continuation as the second. The
        // method's result, a value or a suspension marker, goes straight back to whoever resumed
        // this object.
        pushResult = troubleshootingTestNotificationRepositoryImpl.handlePushNotificationEvent(null, this);
        return pushResult;
    }
}
