/*
 * Pairs one message resource with the call end reasons that should show it. The varargs array is
 * stored and returned as the same instance, not copied.
 */
package com.linecorp.lorlevik.voip.call;

import com.linecorp.andromeda.core.session.constant.CallEndReason;

import kotlin.jvm.internal.Intrinsics;

final class CallErrorCodes {
    private final int messageRes;
    private final CallEndReason[] codes;

    public CallErrorCodes(int messageRes, CallEndReason... codes) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        this.messageRes = messageRes;
        this.codes = codes;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }

    public final CallEndReason[] getCodes() {
        return this.codes;
    }
}
