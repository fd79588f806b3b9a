/*
 * Runnable that sets the user id in the shared UtsContext, skipping the call when the id equals
 * the one already stored.
 */
package com.linecorp.uts.android;

import androidx.datastore.preferences.protobuf.a1_2;

public final class SetUserIdTask implements Runnable {
    public final String userId;

    public SetUserIdTask(final String userId) {
        this.userId = userId;
    }

    @Override
    public void run() {
        final var uid = userId;
        a1_2.A("_uts_debug__setUserID: " + uid);
        try {
            final var p = UtsContext.INSTANCE;
            // A null id throws here and the catch absorbs it, so clearing the id is left to
            // ClearUserIdTask.
            if (!uid.equals(p.deviceInfo2.userId)) {
                a1_2.k(Uts.LOG_TAG, "setUserID : " + uid);
                p.setUserId(uid);
            }
        } catch (Exception e) {
            a1_2.l(Uts.LOG_TAG, "failed to setUserID : " + e.getMessage());
        }
    }
}
