package app.decoration;

import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The base decoration of a DecorationList, and the decorations added before the base was laid out
 * (they have no base transform yet).
 */
public final class DecorationController {
    public BaseDecoration baseDecoration;
    public final List<MediaDecoration> waitingDecorations = new ArrayList<>();

    public void attachBaseDecoration(BaseDecoration decoration) {
        this.baseDecoration = decoration;
    }

    public void addDecoration(MediaDecoration decoration) {
        synchronized (waitingDecorations) {
            waitingDecorations.add(decoration);
        }
    }
}
