package app.webview;

import android.webkit.CookieManager;

@ts.e_2(c = "com.linecorp.lorlevik.webview.LorleVikWebAppFragment$saveCookieToLocalStorage$2", f = "LorleVikWebAppFragment.kt", l = {},
        m = "invokeSuspend")
public final class CookieFlushCoroutine extends ts.i_2 implements at.p_2 {
    // Always throws.
    public CookieFlushCoroutine() {
        if (true) {
            throw null;
        }
        super(0, null);
    }

    public CookieFlushCoroutine(int i, rs.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object p(Object p0, Object p1) {
        return ((CookieFlushCoroutine) (Object) r(p0, (rs.d_2) p1)).t(ms.o_2.a);
    }

    @Override
    public final rs.d_2<ms.o_2> r(Object p0, rs.d_2<?> continuation) {
        // Each run builds a fresh instance, ignores p0 and always passes 2 as the first argument.
        return (rs.d_2<ms.o_2>) (rs.d_2) new CookieFlushCoroutine(2, continuation);
    }

    @Override
    public final Object t(Object obj) {
        ss.a_2 suspended = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        // flush blocks until the cookies reachable through getCookie are written to persistent
        // storage, and it may do I/O.
        CookieManager.getInstance().flush();
        sv.a_2.a.b("Saved cookie to storage");
        return ms.o_2.a;
    }
}
