/*
 * Turns a target pixel size into per-axis scale factors relative to a RenderRect; for example, a
 * 1080x1920 rect with 540x960 gives 0.5 and 0.5.
 */
package com.linecorp.line.media.editor.decoration.helper;

import com.linecorp.line.media.editor.action.RenderRect;

public final class RenderRectKt {
    public static final ScaledRatio toScaledRatio( RenderRect renderRect, int width, int height ) {
        float mediaWidth = renderRect.width();
        float mediaHeight = renderRect.height();
        return new ScaledRatio( width / mediaWidth, height / mediaHeight );
    }
}
