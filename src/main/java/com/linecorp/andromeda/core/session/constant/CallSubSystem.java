/*
 * Call subsystem kinds PURE, PSTN and TEST, each carrying the int id it is matched by.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum CallSubSystem {
    PURE(0),
    PSTN(1),
    TEST(2);

    @Keep
    public final int id;

    CallSubSystem(int id) {
        this.id = id;
    }
}
