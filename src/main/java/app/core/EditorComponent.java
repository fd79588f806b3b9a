package app.core;

import decoration.DecorationCompositor;
import decoration.DecorationRenderer;

/**
 * A task run on an editor's render thread, chosen by kind: 16 gives the renderer's compositor its
 * new vertical scale and draws a frame with it.
 */
public final class EditorComponent implements Runnable {
    public final int kind;
    public final Object target;

    public EditorComponent(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16: {
                DecorationRenderer renderer = (DecorationRenderer) target;
                DecorationCompositor compositor = renderer.getCompositor();
                // Before the first resize there is no compositor; it reads the scale when made.
                if (compositor != null) {
                    compositor.secondaryDim.setDim(renderer.getScaleY());
                }
                renderer.requestFrames(1);
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
