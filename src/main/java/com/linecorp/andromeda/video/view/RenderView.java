/*
 * Pairs a possibly null ViewRenderer with a blur LevelController and hands both to
 * VideoSinkManager.Frame through getFrameData and getBuffer. Setters act only on a changed value,
 * pushing blur to the controller and the scale's render type to the renderer.
 */
package com.linecorp.andromeda.video.view;

import androidx.annotation.Nullable;

import com.linecorp.andromeda.video.LevelController;
import com.linecorp.andromeda.video.VideoSinkManager;

import media.render.ViewRenderer;

public final class RenderView extends VideoSinkManager.Frame {
    private final LevelController blurEffect = new LevelController(0);

    private final ViewRenderer output;

    private ScaleType scaleType = ScaleType.CenterCrop;
    private int blurFactor = 0;

    /**
     * The renderer gets the CenterCrop default at once, so its configuration matches scaleType
     * before any setter runs.
     */
    RenderView(ViewRenderer view) {
        this.output = view;
        if (null != view) {
            view.setRenderConfig(scaleType.renderType);
        }
    }

    @Override
    protected LevelController getBuffer() {
        return blurEffect;
    }

    @Override @Nullable
    protected ViewRenderer getFrameData() {
        return output;
    }

    /**
     * Set blur filter.
     * @param factor blur factor, 0 by default.
     */
    public void setBlurFactor(int factor) {
        if (this.blurFactor != factor) {
            this.blurFactor = factor;
            this.blurEffect.setLevel(factor);
        }
    }

    /**
     * @return current blur factor.
     */
    public int getBlurFactor() {
        return blurFactor;
    }

    @Nullable
    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            // With a null renderer the new type is still recorded, so getScaleType reflects it.
            if (null != output) {
                output.setRenderConfig(scaleType.renderType); // default: CenterCrop
            }
        }
    }
}
