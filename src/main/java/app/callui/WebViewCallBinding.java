package app.callui;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one layout's root, five ViewStubs and a WebView, all fixed at construction.
 */
public final class WebViewCallBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ViewStub stubMain;

    public final ViewStub stubSecondary;

    public final ViewStub stubTop;

    public final ViewStub stubBottom;

    public final ViewStub stubOverlay;

    public final WebView webView;

    /**
     * The five ViewStub arguments are positional; swapping two still compiles but binds the wrong
     * stub.
     */
    public WebViewCallBinding(
            ConstraintLayout root,
            ViewStub stubMain,
            ViewStub stubSecondary,
            ViewStub stubTop,
            ViewStub stubBottom,
            ViewStub stubOverlay,
            WebView webView
    ) {
        this.root = root;
        this.stubMain = stubMain;
        this.stubSecondary = stubSecondary;
        this.stubTop = stubTop;
        this.stubBottom = stubBottom;
        this.stubOverlay = stubOverlay;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
