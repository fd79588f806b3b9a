package app.webview;

import kotlin.Unit;

public final class LauncherCancelAction extends bt.o_2 implements at.l_2 {
    public LauncherCancelAction(bt.e0_2<h.c_2<String>> resultHolder) {
        super(1);
        this.resultHolder = resultHolder;
    }

    public final bt.e0_2<h.c_2<String>> resultHolder;

    @Override
    public final Object c(Object obj) {
        final Throwable th = (Throwable) obj;
        // Needs resultHolder.X to be set before any cancellation, or this throws
        // NullPointerException.
        this.resultHolder.X.b();
        return Unit.INSTANCE;
    }
}
