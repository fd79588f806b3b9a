/*
 * Service kinds keyed by int id. ServiceStateEventData matches its kind code against them and
 * stores null when none fits.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum ServiceKind {
    NONE(0),
    ONAIR(1),
    CONF(2),
    RESERVED(3);

    @Keep
    public final int id;

    ServiceKind(int id) {
        this.id = id;
    }
}
