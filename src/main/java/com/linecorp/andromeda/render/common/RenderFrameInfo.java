/*
 * Carries a frame's width and height, both zero unless set elsewhere, and prints them as "w=W,
 * h=H".
 */
package com.linecorp.andromeda.render.common;

import androidx.annotation.Keep;

public class RenderFrameInfo {

    @Keep private int width = 0;
    @Keep private int height = 0;

    @Override
    public final String toString() {
        return "w=" + width + ", h=" + height;
    }
}
