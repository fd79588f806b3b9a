/*
 * Inflates or binds the web app fragment layout and keeps its children as fields. The inflate
 * method creates the view tree unattached, adds it to the parent only when asked, and then hands
 * it to bind. The bind method looks up every child by id in one pass. The getRoot method returns
 * the same ConstraintLayout that bind received.
 */
package app.callui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.linecorp.lorlevik.R;

/**
 * Holds one layout's root, five ViewStubs and a WebView, all fixed at construction.
 */
public final class FragmentLorleVikWebAppBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ViewStub errorViewStub;

    public final ViewStub loadWaitingViewStub;

    public final ViewStub singleFileDownloadWaitingViewStub;

    public final ViewStub multipleFileDownloadWaitingView;

    public final ViewStub dragAndDropWaitingViewStub;

    public final WebView webView;

    /**
     * The five ViewStub arguments are positional; swapping two still compiles but binds the wrong
     * stub.
     */
    public FragmentLorleVikWebAppBinding(
            ConstraintLayout root,
            ViewStub errorViewStub,
            ViewStub loadWaitingViewStub,
            ViewStub singleFileDownloadWaitingViewStub,
            ViewStub multipleFileDownloadWaitingView,
            ViewStub dragAndDropWaitingViewStub,
            WebView webView
    ) {
        this.root = root;
        this.errorViewStub = errorViewStub;
        this.loadWaitingViewStub = loadWaitingViewStub;
        this.singleFileDownloadWaitingViewStub = singleFileDownloadWaitingViewStub;
        this.multipleFileDownloadWaitingView = multipleFileDownloadWaitingView;
        this.dragAndDropWaitingViewStub = dragAndDropWaitingViewStub;
        this.webView = webView;
    }

    public static FragmentLorleVikWebAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand makes this return the
        // inflated root rather than the parent, which bind needs for its ConstraintLayout cast.
        View root = inflater.inflate(R.layout.fragment_lorle_vik_web_app, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLorleVikWebAppBinding bind(View root) {
        // A root that is not a ConstraintLayout throws ClassCastException here. An id absent from
        // the layout leaves its field null instead of failing.
        return new FragmentLorleVikWebAppBinding(
                (ConstraintLayout) root,
                root.findViewById(R.id.error_view_stub),
                root.findViewById(R.id.load_waiting_view_stub),
                root.findViewById(R.id.single_file_download_waiting_view_stub),
                root.findViewById(R.id.multiple_file_download_waiting_view),
                root.findViewById(R.id.drag_and_drop_waiting_view_stub),
                root.findViewById(R.id.web_view));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
