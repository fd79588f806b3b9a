package com.linecorp.lorlevik;

import kotlin.Unit;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import java.util.List;
import java.util.ListIterator;

import app.webview.WebViewController;

/**
 * Refreshes the web view of the most recently added LorleVikWebAppFragment under the nav host. It
 * does nothing when no such fragment exists.
 */
public final class LorleVikWebAppRefreshAction extends Lambda implements Function0 {
    public final LorleVikWebviewActivity activity;

    public LorleVikWebAppRefreshAction(LorleVikWebviewActivity lorleVikWebviewActivity) {
        super(0);
        this.activity = lorleVikWebviewActivity;
    }

    @Override
    public final Object invoke() {
        Fragment findFragment = this.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        LorleVikWebAppFragment lorleVikWebAppFragment = null;
        if (findFragment != null) {
            List fragments = findFragment.getChildFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
            // The child fragments are walked from the end, so the last-added LorleVikWebAppFragment
            // wins.
            ListIterator listIterator = fragments.listIterator(fragments.size());
            Object previous;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    previous = null;
                    break;
                }
                previous = listIterator.previous();
                if (((Fragment) previous) instanceof LorleVikWebAppFragment) {
                    break;
                }
            }
            LorleVikWebAppFragment candidate = previous instanceof LorleVikWebAppFragment ? (LorleVikWebAppFragment) previous : null;
            // The fragment is used only when its lifecycle state compares at least CREATED.
            if (candidate != null && candidate.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                lorleVikWebAppFragment = candidate;
            }
        }
        if (lorleVikWebAppFragment != null) {
            WebViewController webViewController = lorleVikWebAppFragment.getWebViewController();
            // A fragment without a presenter is skipped without error.
            if (webViewController != null) {
                webViewController.refresh();
            }
        }
        return Unit.INSTANCE;
    }
}
