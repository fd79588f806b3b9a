/*
 * Hosts a non-opaque TextureView that fills the whole frame. It tracks an optional maximum size
 * and reports both real size changes and changes to that maximum to one listener.
 */
package com.linecorp.line.media.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class DecorationView extends FrameLayout {

    private final TextureView textureView;

    /**
     * -1 means no limit; getRestrictedWidth and getRestrictedHeight then return the view's own
     * size.
     */
    private int maxWidth = -1;

    private int maxHeight = -1;

    private OnSizeChangedListener sizeListener;

    public DecorationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        textureView = new TextureView(context);
        textureView.setOpaque(false);

        // -1, -1 is MATCH_PARENT for both dimensions.
        addView(textureView, new LayoutParams(-1, -1));
    }

    public void setRestrictedSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;

        if (sizeListener != null) {
            sizeListener.onRestrictedSizeChanged(width, height);
        }
    }

    public int getRestrictedHeight() {
        // This is effectively the smaller of the height and the maximum. With a maximum of 800, a
        // height of 1000 gives 800 and a height of 600 gives 600.
        return maxHeight >= 0 && getHeight() >= maxHeight ? maxHeight : getHeight();
    }

    public int getRestrictedWidth() {
        return maxWidth >= 0 && getWidth() >= maxWidth ? maxWidth : getWidth();
    }

    public TextureView getTextureView() {
        return textureView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (sizeListener != null) {
            sizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public interface OnSizeChangedListener {

        void onSizeChanged(int w, int h, int oldw, int oldh);

        void onRestrictedSizeChanged(int maxWidth, int maxHeight);
    }
}
