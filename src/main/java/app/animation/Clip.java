/*
 * An unchanging, serializable clip record: a name, a start and end frame, a size and an offset.
 * scale derives a resized copy.
 */
package app.animation;

import java.io.Serializable;

public final class Clip implements Serializable {
    public final int startFrame;
    public final int endFrame;
    public final String name;
    public final int width;
    public final int height;
    public final int offsetX;
    public final int offsetY;

    public Clip(String name, int start, int end, int width, int height, int offsetX, int offsetY) {
        this.name = name;
        this.startFrame = start;
        this.endFrame = end;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Multiplies start, end, width and height by scale and truncates toward zero, but leaves the
     * offsets unchanged. For example, scale 0.5 turns start 3 and width 101 into 1 and 50.
     */
    public Clip scale(double scale) {
        return new Clip(
                name,
                (int) (startFrame * scale),
                (int) (endFrame * scale),
                (int) (width * scale),
                (int) (height * scale),
                offsetX,
                offsetY
        );
    }
}
