package com.linecorp.lorlevik;

import kotlin.Unit;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import bt.n_2;
import bt.o_2;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import java.util.List;
import java.util.ListIterator;

import app.webview.WebViewController;

/**
 * Refreshes the web view of the most recently added LorleVikWebAppFragment under the nav host. It
 * does nothing when no such fragment exists.
 */
public final class LorleVikWebAppRefreshAction extends o_2 implements at.a_2 {
    public final LorleVikWebviewActivity activity;

    public LorleVikWebAppRefreshAction(LorleVikWebviewActivity lorleVikWebviewActivity) {
        super(0);
        this.activity = lorleVikWebviewActivity;
    }

    @Override
    public final Object b() {
        LorleVikWebviewActivity.CompanionType companionType = LorleVikWebviewActivity.Companion;
        Fragment findFragment = this.activity.A().E(R.id.nav_host_fragment);
        LorleVikWebAppFragment lorleVikWebAppFragment = null;
        if (findFragment != null) {
            List fragments = findFragment.L().c.g();
            n_2.e(fragments, "getFragments(...)");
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
            LorleVikWebAppFragment lorleVikWebAppFragment2 = previous instanceof LorleVikWebAppFragment ? (LorleVikWebAppFragment) previous : null;
            // The fragment is used only when its O0.d state compares at least CREATED.
            if (lorleVikWebAppFragment2 != null && lorleVikWebAppFragment2.O0.d.compareTo(Lifecycle.State.CREATED) >= 0) {
                lorleVikWebAppFragment = lorleVikWebAppFragment2;
            }
        }
        if (lorleVikWebAppFragment != null) {
            WebViewController webViewController = lorleVikWebAppFragment.webAppPresenter;
            // A fragment without a presenter is skipped without error.
            if (webViewController != null) {
                webViewController.refresh();
            }
        }
        return Unit.INSTANCE;
    }
}
