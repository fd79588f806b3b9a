/*
 * Protocol kinds keyed by int id. CallStateEventData matches its protocol code against these ids
 * and leaves null when none matches.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum Protocol {
    TINY(0),
    STD(1),
    PLANET(2),
    RESERVED(3);

    @Keep
    public final int id;

    Protocol(int id) {
        this.id = id;
    }
}
