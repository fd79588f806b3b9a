/*
 * Kind of a call, normal or fake, each paired with a fixed int id.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum CallKind {
    NORMAL(0),
    FAKE(1);

    @Keep
    public final int id;

    CallKind(int id) {
        this.id = id;
    }
}
