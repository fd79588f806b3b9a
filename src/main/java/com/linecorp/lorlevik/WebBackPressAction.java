/*
 * Forwards a back press to the web app fragment shown in the nav host, if there is one. The single
 * entry point, c(), finds the last LorleVikWebAppFragment among the nav host's child fragments. It
 * then hands the press to that fragment's WebViewController. If no such fragment or controller
 * exists, the press is dropped and Unit is still returned.
 */
package com.linecorp.lorlevik;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.webview.WebViewController;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sends a back press to the topmost LorleVikWebAppFragment in the nav host; if there is none,
 * nothing happens.
 */
public final class WebBackPressAction extends Lambda implements ys.a_2 {
    public final LorleVikWebviewActivity activity;

    @Override
    public final Object c() {
        LorleVikWebviewActivity.Companion companion = LorleVikWebviewActivity.Companion;
        // This lookup may give null, and then no back press is sent.
        Fragment navHostFragment = this.activity.A().E(R.id.nav_host_fragment);
        LorleVikWebAppFragment fragment = null;
        if (navHostFragment != null) {
            List list = navHostFragment.L().c.g();
            Intrinsics.checkNotNullExpressionValue(list, "getFragments(...)");
            // Look for the topmost web app fragment among the child fragments
            ListIterator iterator = list.listIterator(list.size());
            Object last;
            // Walks backwards from the end of the list, so the most recently added match wins. For
            // example, [web A, other B, web C] picks C. If nothing matches, last ends up null.
            do {
                if (!iterator.hasPrevious()) {
                    last = null;
                    break;
                }
                last = iterator.previous();
            } while (!((Fragment) last instanceof LorleVikWebAppFragment));
            LorleVikWebAppFragment fragment3;
            if (last instanceof LorleVikWebAppFragment) {
                fragment3 = (LorleVikWebAppFragment) last;
            } else {
                fragment3 = null;
            }
            // The fragment is used only if its lifecycle state compares at or above CREATED. A
            // matching fragment below that state is treated as absent.
            if (fragment3 != null && fragment3.Q0.d.compareTo(Lifecycle.State.CREATED) >= 0) {
                fragment = fragment3;
            }
        }
        if (fragment != null) {
            WebViewController webViewController = fragment.webAppController;
            // The fragment may not have built its controller yet, so a null controller quietly
            // ignores the press.
            if (webViewController != null) {
                webViewController.handleBackPress();
            }
        }
        return Unit.INSTANCE;
    }

    public WebBackPressAction(LorleVikWebviewActivity activity) {
        super(0);
        this.activity = activity;
    }
}
