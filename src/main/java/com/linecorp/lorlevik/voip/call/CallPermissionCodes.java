/*
 * Holds an integer permission code together with the call end reasons grouped under it, and
 * rejects a null reasons array at construction.
 */
package com.linecorp.lorlevik.voip.call;

import com.linecorp.andromeda.core.session.constant.CallEndReason;

import kotlin.jvm.internal.Intrinsics;

public final class CallPermissionCodes {
    private final int permissionCode;
    private final CallEndReason[] codes;

    public CallPermissionCodes(int permissionCode, CallEndReason... codes) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        this.permissionCode = permissionCode;
        this.codes = codes;
    }

    public final int getPermissionCode() {
        return this.permissionCode;
    }

    /**
     * Returns the same array instance the constructor received, not a copy, so writes through it
     * change what later callers see.
     */
    public final CallEndReason[] getCodes() {
        return this.codes;
    }
}
