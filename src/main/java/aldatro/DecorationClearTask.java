/*
 * Runnable that acts on one AvatarDecoration according to an int mode fixed at construction. Mode
 * 0 only null-checks the decoration. Any other mode releases the decoration list held by the
 * decoration's renderer, but only when both the renderer and its list exist.
 */
package aldatro;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import decoration.DecorationRenderer;

public final class DecorationClearTask implements Runnable {
    public final int mode;
    public final AvatarDecoration decoration;

    public DecorationClearTask(final AvatarDecoration decoration, final int mode) {
        this.mode = mode;
        this.decoration = decoration;
    }

    @Override
    public final void run() {
        final MediaDecoration decoration = this.decoration;
        // Only 0 is singled out, so every other value, negatives included, takes the release path.
        switch (this.mode) {
            case 0: {
                // Throws NullPointerException when the task was built with a null decoration, and
                // otherwise does nothing.
                Intrinsics.checkNotNullParameter(decoration, "this$0");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(decoration, "this$0");
                final DecorationRenderer renderer = decoration.renderer;
                // A null renderer or a null list ends the run without releasing anything.
                if (renderer != null) {
                    final DecorationList list = renderer.decorationList;
                    if (list != null) {
                        app.aldatro.MediaUtils.releaseDecorations(list);
                    }
                }
                return;
            }
        }
    }
}
