/*
 * Video resolution levels from thumbnail up to 720p, in ascending int id order from 0 to 3.
 */
package com.linecorp.andromeda.core.session.constant;

import androidx.annotation.Keep;

public enum VideoResolution {
    THUMBNAIL(0),
    QVGA(1),
    VGA(2),
    HD_720P(3);

    @Keep
    public final int id;

    VideoResolution(int id) {
        this.id = id;
    }
}
