/*
 * Reads the session's call info afresh on every invoke, returning its duration as a boxed Long at
 * that moment rather than a value captured at construction.
 */
package com.linecorp.lorlevik.voip.call;

import functions.ClickCallback;

import session.CallSession2;

import util.LambdaZeroArg;

public final class CallDurationProvider extends LambdaZeroArg implements ClickCallback {
    public final CallSession2 session;

    public CallDurationProvider(CallSession2 session) {
        super(0);
        this.session = session;
    }

    @Override
    public final Object invoke() {
        return (long) this.session.getCallInfo().duration;
    }
}
