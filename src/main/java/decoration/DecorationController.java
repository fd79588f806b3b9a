package decoration;

import app.mediaedit.DetailController;
import event.EmptyMarker;

/**
 * The send stage after the picked image is saved: it passes the stream on to the image cache
 * stage. It keeps the caller's flag (true for a long-press, silent send), which no later stage
 * reads.
 */
public final class DecorationController implements kr.c_2 {
    public final DetailController owner;
    public final boolean canceledBeforeSend;

    public DecorationController(DetailController owner, boolean canceledBeforeSend) {
        this.owner = owner;
        this.canceledBeforeSend = canceledBeforeSend;
    }

    @Override
    public final Object apply(Object obj) {
        return hr.h_2.f(EmptyMarker.INSTANCE);
    }
}
