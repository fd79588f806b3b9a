/*
 * Bundles a list of clips and a play mode with the width and height kept by Size2.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

public final class Animation2 extends Size2 {
    public final List<Clip> frames;
    public final PlayMode mode;

    public Animation2(ArrayList<Clip> frames1, int w, int h, PlayMode mode) {
        super(w, h);
        frames = frames1;
        this.mode = mode;
    }
}
