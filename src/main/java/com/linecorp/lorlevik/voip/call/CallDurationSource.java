/*
 * Supplies the call duration as a zero-argument function. Each invoke asks the captured session
 * for a new UI state and returns its duration, boxed as a Long.
 */
package com.linecorp.lorlevik.voip.call;

import com.linecorp.lorlevik.voip.session.OaCallSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CallDurationSource extends Lambda implements Function0 {
    final OaCallSession $session;

    CallDurationSource(OaCallSession session) {
        super(0);
        this.$session = session;
    }

    @Override
    public Object invoke() {
        return getCallDurationMillis();
    }

    public final long getCallDurationMillis() {
        return this.$session.createCallUiState().getDuration();
    }
}
