package app.webview;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

@ts.e_2(c = "com.linecorp.lorlevik.webview.LorleVikWebAppFragment$observeFileUploadEvent$2$1", f = "LorleVikWebAppFragment.kt", l = {},
        m = "invokeSuspend")
public final class UploadPathDeliveryCoroutine extends ts.i_2 implements at.p_2 {
    public final LorleVikWebAppFragment fragment;
    public final String path;

    public UploadPathDeliveryCoroutine(LorleVikWebAppFragment fragment, String str, rs.d_2<? super UploadPathDeliveryCoroutine> continuation) {
        super(2, (rs.d_2) continuation);
        this.fragment = fragment;
        this.path = str;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((UploadPathDeliveryCoroutine) (Object) r((mt.h0_2) scope, (rs.d_2) continuation)).t(ms.o_2.a);
    }

    @Override
    public final rs.d_2<ms.o_2> r(Object obj, rs.d_2<?> continuation) {
        // Each run gets a fresh copy that carries the same fragment and message.
        return (rs.d_2<ms.o_2>) (rs.d_2) new UploadPathDeliveryCoroutine(this.fragment, this.path, (rs.d_2) continuation);
    }

    @Override
    public final Object t(Object obj) {
        ss.a_2 suspended = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        WebViewController webAppPresenter = this.fragment.webAppPresenter;
        // When the presenter is null the message is dropped silently and never retried.
        if (webAppPresenter != null) {
            webAppPresenter.sendMessage(this.path);
        }
        return ms.o_2.a;
    }
}
