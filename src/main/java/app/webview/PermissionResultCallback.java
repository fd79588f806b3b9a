/*
 * Receives the Boolean result of a single permission request, hands it to the stored continuation
 * through j, and then calls b on the launcher held in resultHolder. The launcher is read when the
 * result arrives, because RequestPermissionAwait assigns it only after this callback has been
 * created.
 */
package app.webview;

public final class PermissionResultCallback<O> implements h.a_2 {
    public final mt.k_2<Boolean> continuation;
    public final kotlin.jvm.internal.Ref.ObjectRef<h.c_2<String>> resultHolder;

    public PermissionResultCallback(mt.l_2 cancellable, kotlin.jvm.internal.Ref.ObjectRef resultHolder) {
        this.continuation = cancellable;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void a(Object obj) {
        boolean isGranted = ((Boolean) obj).booleanValue();
        this.continuation.j(Boolean.valueOf(isGranted));
        h.c_2<String> launcher = this.resultHolder.element;
        // If no launcher has been stored in resultHolder, b is skipped.
        if (launcher != null) {
            launcher.b();
        }
    }
}
