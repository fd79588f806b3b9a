package app.runnables;

import app.media.editor.EditorRenderer;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

/**
 * Runnable whose body is chosen by kind; kind 13 selects a decoration the avatar editor has just
 * added, so its bounding box shows.
 */
public final class ConnectorBuilder implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public ConnectorBuilder(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13:
                ((EditorRenderer) this.target).updateDecoration((MediaDecoration) this.payload);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
