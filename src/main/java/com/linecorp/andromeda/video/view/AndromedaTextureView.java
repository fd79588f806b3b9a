package com.linecorp.andromeda.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import baseview.BaseTextureView;

/**
 * {@link BaseTextureView} that renders its output through a {@link RenderView}.
 */
public class AndromedaTextureView extends BaseTextureView {

    /**
     * Field initializers run after the superclass constructor, so this captures whatever
     * getOutput() returns at that point, once.
     */
    private final RenderView renderView = new RenderView(getOutput());

    public AndromedaTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    public final RenderView getRenderView() {
        return renderView;
    }

    /**
     * Set blur filter.
     */
    public final void setBlurFactor(int factor) {
        // Forwarded unchanged; RenderView ignores a value equal to the current one.
        renderView.setBlurFactor(factor);
    }

    /**
     * Get current blur factor.
     */
    public final int getBlurFactor() {
        return renderView.getBlurFactor();
    }

    /**
     * Set scale type.
     */
    public final void setScaleType(ScaleType scaleType) {
        // Applied straight to the output when one exists; otherwise only recorded.
        renderView.setScaleType(scaleType);
    }

    /**
     * Get current scale type.
     */
    public final ScaleType getScaleType() {
        return renderView.getScaleType();
    }
}
