/*
 * Entertainment modes, NORMAL or FACE_PLAY, each paired with a fixed int id.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum Entertainment {
    NORMAL(0),
    FACE_PLAY(1);

    @Keep
    public final int id;

    Entertainment(int id) {
        this.id = id;
    }
}
