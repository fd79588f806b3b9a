/*
 * Coroutine body that persists WebView cookies: t calls CookieManager.flush, passes a message to
 * sv.a_2.a.b and completes with Unit. p builds a fresh instance through r, bound to the given
 * continuation, and runs t on it; the first argument of p and r is ignored, so every run does the
 * same work.
 */
package app.webview;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.webkit.CookieManager;

@DebugMetadata(c = "com.linecorp.lorlevik.webview.LorleVikWebAppFragment$saveCookieToLocalStorage$2", f = "LorleVikWebAppFragment.kt", l = {},
        m = "invokeSuspend")
public final class CookieFlushCoroutine extends ts.i_2 implements at.p_2 {
    // The no-argument form passes arity 2 and no continuation, matching the two arguments p takes.
    public CookieFlushCoroutine() {
        this(2, null);
    }

    public CookieFlushCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object p(Object p0, Object p1) {
        return ((CookieFlushCoroutine) (Object) r(p0, (Continuation) p1)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object p0, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CookieFlushCoroutine(2, continuation);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        // flush blocks the caller until all cookies reachable through getCookie are written to
        // persistent storage, and it may perform I/O.
        CookieManager.getInstance().flush();
        sv.a_2.a.b("Saved cookie to storage");
        return Unit.INSTANCE;
    }
}
