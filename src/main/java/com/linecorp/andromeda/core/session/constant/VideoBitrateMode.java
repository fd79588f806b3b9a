/*
 * Video bitrate modes DEFAULT, NORMAL and HIGH, each paired with a fixed int id from 0 to 2.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum VideoBitrateMode {
    DEFAULT(0),
    NORMAL(1),
    HIGH(2);

    @Keep
    public final int id;

    VideoBitrateMode(int id) {
        this.id = id;
    }
}
