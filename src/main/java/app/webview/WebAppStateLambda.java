package app.webview;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebAppStateLambda extends Lambda implements Function0 {
    public final LorleVikWebAppFragment $fragment;

    public WebAppStateLambda(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(0);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Object invoke() {
        LorleVikWebAppFragment lorleVikWebAppFragment = this.$fragment;
        WebViewController webViewController = lorleVikWebAppFragment.webAppPresenter;
        if (webViewController != null) {
            WebViewController.ReadyState readyState = webViewController.readyState;
            WebViewController.ReadyState readyState2 = WebViewController.ReadyState.SUCCEEDED;
            // Publishes whether the last load succeeded before refresh runs, so the flow shows the
            // state from before the refresh.
            webViewController.readyFlow.setValue(Boolean.valueOf(readyState == readyState2));
        }
        // The presenter is read again and null-checked separately. When it is null, no refresh
        // happens.
        WebViewController webViewController2 = lorleVikWebAppFragment.webAppPresenter;
        if (webViewController2 != null) {
            webViewController2.refresh();
        }
        return Unit.INSTANCE;
    }
}
