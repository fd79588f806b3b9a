/*
 * Kotlin Function0 object that resumes the web view of the topmost web app fragment in the
 * activity captured at construction. invoke looks up the fragment registered under
 * nav_host_fragment, scans that host's fragment list from the end, and calls resume on the
 * controller of the first LorleVikWebAppFragment it finds. A missing host, fragment or controller
 * makes the call do nothing.
 */
package com.linecorp.lorlevik;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import com.linecorp.lorlevik.webview.WebViewController;

import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewResumeAction extends Lambda implements Function0 {
    public final LorleVikWebviewActivity activity;

    public WebViewResumeAction(LorleVikWebviewActivity lorleVikWebviewActivity) {
        super(0);
        this.activity = lorleVikWebviewActivity;
    }

    @Override
    public final Object invoke() {
        LorleVikWebviewActivity.IntentFactory intentFactory = LorleVikWebviewActivity.Companion;
        Fragment navHostFragment = this.activity.A().D(R.id.nav_host_fragment);
        LorleVikWebAppFragment lorleVikWebAppFragment = null;
        if (navHostFragment != null) {
            List<Fragment> fragments = navHostFragment.L().H();
            Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
            // Starting the iterator at size() walks the list from last to first, so the last
            // matching entry wins; an empty list yields null at once.
            ListIterator<Fragment> listIterator = fragments.listIterator(fragments.size());
            Fragment candidate;
            // Look for the topmost web app fragment
            while (true) {
                if (!listIterator.hasPrevious()) {
                    candidate = null;
                    break;
                }
                candidate = listIterator.previous();
                if (candidate instanceof LorleVikWebAppFragment) {
                    break;
                }
            }
            LorleVikWebAppFragment fragment = candidate instanceof LorleVikWebAppFragment ? (LorleVikWebAppFragment) candidate : null;
            // Lifecycle.State is ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so
            // this keeps a fragment that is at least CREATED and skips one that is destroyed or
            // not yet created.
            if (fragment != null && fragment.P0.d.compareTo(Lifecycle.State.CREATED) >= 0) {
                lorleVikWebAppFragment = fragment;
            }
        }
        if (lorleVikWebAppFragment != null) {
            WebViewController webViewController = lorleVikWebAppFragment.webViewController;
            if (webViewController != null) {
                webViewController.resume();
            }
        }
        // Unit is returned because Function0 must return an object.
        return Unit.INSTANCE;
    }
}
