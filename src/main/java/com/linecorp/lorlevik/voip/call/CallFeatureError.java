/*
 * Lists call feature errors, each holding the string resource for its user-facing message.
 * VOIP_PERMISSION is the only constant.
 */
package com.linecorp.lorlevik.voip.call;

import com.linecorp.lorlevik.R;

public enum CallFeatureError {
    VOIP_PERMISSION(R.string.permission_error_unable_to_use_feature);

    private final int messageResId;

    CallFeatureError(int messageResId) {
        this.messageResId = messageResId;
    }

    public final int getMessageResId() {
        return this.messageResId;
    }
}
