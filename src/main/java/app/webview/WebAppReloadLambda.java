/*
 * Reload action for the fragment: it asks its WebViewController to reload and does nothing when
 * there is no controller.
 */
package app.webview;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebAppReloadLambda extends Lambda<Unit> implements Function0<Unit> {
    public final LorleVikWebAppFragment $fragment;

    public WebAppReloadLambda(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(0);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Unit invoke() {
        // The controller is read when the action runs, so it follows whichever controller the
        // fragment holds at that time.
        WebViewController webViewController = this.$fragment.getWebViewController();
        if (webViewController != null) {
            webViewController.reload();
        }
        return Unit.INSTANCE;
    }
}
