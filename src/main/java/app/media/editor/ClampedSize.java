/*
 * Holds a size with each side raised to at least 1, plus whole-pixel copies truncated toward zero;
 * for example, (0.4, 250.9) becomes 1 by 250.9, and 1 by 250 px.
 */
package app.media.editor;

public final class ClampedSize {

    public volatile float width;
    public volatile float height;
    public volatile int widthPx;
    public volatile int heightPx;

    public ClampedSize(final float width, final float height) {
        this.width = width < 1f ? 1f : width;
        this.height = height < 1f ? 1f : height;
        widthPx = (int) this.width;
        heightPx = (int) this.height;
    }
}
