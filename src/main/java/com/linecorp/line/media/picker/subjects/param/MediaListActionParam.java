/*
 * An action parameter whose action code is always 8 and whose payload is a media item list; 8 is
 * passed to v0_2.g first.
 */
package com.linecorp.line.media.picker.subjects.param;

import androidx.fragment.app.v0_2;

public final class MediaListActionParam {
    public final int action;
    public final Object payload;

    public MediaListActionParam(MediaItemListParam payload) {
        v0_2.g(8, "action");
        this.action = 8;
        this.payload = payload;
    }
}
