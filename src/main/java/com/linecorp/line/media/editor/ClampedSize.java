/*
 * Holds a width and height in two forms, float and int. Each float is the result of k.j0.d.b
 * applied to the input and 1.0F, and each int is that float truncated.
 */
package com.linecorp.line.media.editor;

public final class ClampedSize {
    private volatile int width;
    private volatile int height;
    private volatile float floatWidth;
    private volatile float floatHeight;

    public ClampedSize(float width, float height) {
        this.floatWidth = k.j0.d.b(width, 1.0F);
        this.floatHeight = k.j0.d.b(height, 1.0F);
        // The int casts drop the fraction toward zero, so a float of 3.9 becomes 3.
        this.width = ((int)this.floatWidth);
        this.height = ((int)this.floatHeight);
    }

    public final float getFloatHeight() {
        return this.floatHeight;
    }

    public final float getFloatWidth() {
        return this.floatWidth;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }
}
