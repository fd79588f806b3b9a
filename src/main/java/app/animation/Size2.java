/*
 * Holds an unchanging, serializable width and height, which Animation2 extends with frames.
 */
package app.animation;

import java.io.Serializable;

public class Size2 implements Serializable {
    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
