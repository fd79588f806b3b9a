package app.tasks;

import app.aldatro.AldaTroBottomBar;
import app.editor.params.EditorEvent;
import com.linecorp.line.common.PickerMediaItem;

/**
 * A merged Runnable of the editor (one class, an int kind). Kind 15 is the bottom bar's send-mode
 * dialog's silent send: it goes out as the send's long press, which the detail screen sends with
 * the silent flag on, and is logged through the bar's own send.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DeferredAction(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        AldaTroBottomBar bar = (AldaTroBottomBar) target;
        PickerMediaItem item = (PickerMediaItem) arg;
        bar.fragmentSubject.post(EditorEvent.Type.DETAIL_LONG_CLICK_SEND, item);
        bar.sendItem(item);
    }
}
