package app.webview;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reload action. It does nothing while the fragment has no presenter.
 */
public final class WebAppReloadLambda extends Lambda implements Function0 {
    public final LorleVikWebAppFragment $fragment;

    public WebAppReloadLambda(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(0);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Object invoke() {
        WebViewController webViewController = this.$fragment.webAppPresenter;
        if (webViewController != null) {
            webViewController.reload();
        }
        return Unit.INSTANCE;
    }
}
