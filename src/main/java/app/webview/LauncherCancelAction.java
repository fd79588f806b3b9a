package app.webview;

import kotlin.Unit;

public final class LauncherCancelAction extends bt.o_2 implements at.l_2 {
    public LauncherCancelAction(kotlin.jvm.internal.Ref.ObjectRef<h.c_2<String>> resultHolder) {
        super(1);
        this.resultHolder = resultHolder;
    }

    public final kotlin.jvm.internal.Ref.ObjectRef<h.c_2<String>> resultHolder;

    @Override
    public final Object c(Object obj) {
        final Throwable th = (Throwable) obj;
        // Needs resultHolder.element to be set before any cancellation, or this throws
        // NullPointerException.
        this.resultHolder.element.b();
        return Unit.INSTANCE;
    }
}
