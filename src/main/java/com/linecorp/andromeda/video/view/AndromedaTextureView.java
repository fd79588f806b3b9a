package com.linecorp.andromeda.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import image.scale.ImageOptions;
import image.scale.ScaleType;
import preview.PreviewTextureView;

/**
 * {@link PreviewTextureView} that renders its output through an {@link ImageOptions}.
 */
public class AndromedaTextureView extends PreviewTextureView {

    /**
     * Field initializers run after the superclass constructor, so this captures whatever
     * getOutput() returns at that point, once.
     */
    private final ImageOptions renderView = new ImageOptions(getOutput());

    private int blurFactor = 0;

    public AndromedaTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    public final ImageOptions getRenderView() {
        return renderView;
    }

    /**
     * Set blur filter.
     */
    public final void setBlurFactor(int factor) {
        // Only recorded: the ImageOptions' blur filter is made at level 0 and keeps it.
        blurFactor = factor;
    }

    /**
     * Get current blur factor.
     */
    public final int getBlurFactor() {
        return blurFactor;
    }

    /**
     * Set scale type.
     */
    public final void setScaleType(ScaleType scaleType) {
        // Applied straight to the output when one exists; otherwise only recorded.
        renderView.scaleType = scaleType;
        if (renderView.bitmapPool != null) {
            renderView.bitmapPool.setScaleType(scaleType.value);
        }
    }

    /**
     * Get current scale type.
     */
    public final ScaleType getScaleType() {
        return renderView.scaleType;
    }
}
