/*
 * Continuation object for the suspending fetchNotificationSettings of
 * TroubleshootingRemoteNotificationRepositoryImpl. It holds the repository, the last value it was
 * resumed with and a state label. When resumed, it calls that method again, passing itself, so the
 * method gets back its saved state.
 */
package com.linecorp.lorlevik.troubleshooting.infra;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingRemoteNotificationRepositoryImpl", f = "TroubleshootingRemoteNotificationRepositoryImpl.kt", l = {81}, m = "fetchNotificationSettings")
public final class FetchNotificationSettingsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TroubleshootingRemoteNotificationRepositoryImpl outer;

    public FetchNotificationSettingsContinuation(TroubleshootingRemoteNotificationRepositoryImpl repository, Continuation<? super FetchNotificationSettingsContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object settings;
        this.result = obj;
        // Sets the top bit of label before re-entering, so the call below receives this object
        // with the mark already in label.
        this.label |= Integer.MIN_VALUE;
        settings = TroubleshootingRemoteNotificationRepositoryImpl.fetchNotificationSettings(this.outer, this);
        return settings;
    }
}
