package app.webview;

public final class PermissionResultCallback<O> implements h.a_2 {
    public final mt.k_2<Boolean> continuation;
    public final bt.e0_2<h.c_2<String>> resultHolder;

    public PermissionResultCallback(mt.l_2 cancellable, bt.e0_2 resultHolder) {
        this.continuation = cancellable;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void a(Object obj) {
        boolean isGranted = ((Boolean) obj).booleanValue();
        this.continuation.j(Boolean.valueOf(isGranted));
        h.c_2<String> launcher = this.resultHolder.X;
        if (launcher != null) {
            launcher.b();
        }
    }
}
