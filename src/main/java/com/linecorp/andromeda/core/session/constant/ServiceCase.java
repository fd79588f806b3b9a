/*
 * Service cases GROUPCALL, LIVE_SENDER and LIVE_RECEIVER, each keyed by a fixed int id from 0 to
 * 2.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum ServiceCase {
    GROUPCALL(0),
    LIVE_SENDER(1),
    LIVE_RECEIVER(2);

    @Keep
    public final int id;

    ServiceCase(int id) {
        this.id = id;
    }
}
