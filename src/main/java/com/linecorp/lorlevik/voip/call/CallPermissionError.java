/*
 * Enum with a single constant that maps a VoIP permission failure to the string resource that
 * describes it to the user.
 */
package com.linecorp.lorlevik.voip.call;

import com.linecorp.lorlevik.R;

public enum CallPermissionError {
    VOIP_PERMISSION(R.string.permission_error_unable_to_use_feature);

    private final int resId;

    CallPermissionError(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return this.resId;
    }
}
