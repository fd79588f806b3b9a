/*
 * Runnable that removes the user id kept in the shared UtsContext, but only when one is set, so
 * repeat runs do nothing; exceptions from that step are caught, not rethrown.
 */
package com.linecorp.uts.android;

import androidx.datastore.preferences.protobuf.a1_2;

public final class ClearUserIdTask implements Runnable {

    @Override
    public void run() {
        a1_2.A("_uts_debug__clearUserID");
        try {
            final var p = UtsContext.INSTANCE;
            if (p.deviceInfo2.userId != null) {
                a1_2.k(Uts.LOG_TAG, "clearUserID");
                p.setUserId(null);
            }
        } catch (Exception e) {
            a1_2.l(Uts.LOG_TAG, "failed to clearUserID : " + e.getMessage());
        }
    }
}
