/*
 * Forwards each string it is invoked with to the fragment's WebViewController through sendEvent,
 * looking the controller up again on every call. When getWebViewController returns null the string
 * is dropped without error, and the call returns Unit either way.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardStringAction extends Lambda<Unit> implements Function1<String, Unit> {
    public ForwardStringAction(LorleVikWebAppFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final LorleVikWebAppFragment fragment;

    @Override
    public final Unit invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        final WebViewController webViewController = this.fragment.getWebViewController();
        if (webViewController != null) {
            webViewController.sendEvent(str);
        }
        return Unit.INSTANCE;
    }
}
