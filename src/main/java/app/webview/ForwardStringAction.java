package app.webview;

import kotlin.Unit;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

public final class ForwardStringAction extends bt.o_2 implements at.l_2 {
    public ForwardStringAction(LorleVikWebAppFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final LorleVikWebAppFragment fragment;

    @Override
    public final Object c(Object obj) {
        String str = (String) obj;
        bt.n_2.f(str, "it");
        // Reads the presenter at call time; when it is null the string is dropped without error.
        final WebViewController webViewController = this.fragment.webAppPresenter;
        if (webViewController != null) {
            webViewController.sendMessage(str);
        }
        return Unit.INSTANCE;
    }
}
