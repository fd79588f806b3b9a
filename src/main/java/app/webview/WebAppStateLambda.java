/*
 * Sets the controller's isPageLoaded flag from its load state, then refreshes the controller. Each
 * step is skipped when the fragment has no controller.
 */
package app.webview;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebAppStateLambda extends Lambda<Unit> implements Function0<Unit> {
    public final LorleVikWebAppFragment $fragment;

    public WebAppStateLambda(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(0);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Unit invoke() {
        LorleVikWebAppFragment lorleVikWebAppFragment = this.$fragment;
        WebViewController webViewController = lorleVikWebAppFragment.getWebViewController();
        if (webViewController != null) {
            WebViewController.LoadState readyState = webViewController.getLoadState();
            WebViewController.LoadState readyState2 = WebViewController.LoadState.SUCCEEDED;
            // True only for SUCCEEDED; any other load state sets false.
            webViewController.isPageLoaded().setValue(Boolean.valueOf(readyState == readyState2));
        }
        // The flag is updated before refresh, so it reflects the state from before the refresh
        // begins.
        WebViewController webViewController2 = lorleVikWebAppFragment.getWebViewController();
        if (webViewController2 != null) {
            webViewController2.refresh();
        }
        return Unit.INSTANCE;
    }
}
