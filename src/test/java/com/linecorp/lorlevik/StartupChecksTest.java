package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web screen's start-up checks (Play services, WebView version) and its back key.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupChecksTest {
    private AppStarter starter;

    @Before
    public void setUp() throws Exception {
        AppStarter.startServer();
        starter = new AppStarter(RuntimeEnvironment.getApplication());
    }

    private boolean screenLogged(String screenName) {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.stream()
                .anyMatch(e -> e.name.equals("screen_event") && screenName.equals(e.params.getString("screen_name")));
    }

    @Test
    public void oldWebViewAsksForAnUpdateThatCannotBeDismissed() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "79.0.3945.136";
        ShadowWebView.setCurrentWebViewPackage(webView);
        Activity screen = starter.start(starter.launchIntent(null, null), 10_000);

        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(android.R.id.message);
            if (shown instanceof AlertDialog && shown.isShowing() && message != null
                    && message.getText().toString().equals(screen.getString(R.string.oa_popup_desc_updateweb))) {
                dialog = (AlertDialog) shown;
            }
        }
        assertNotNull(dialog);
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(screenLogged("popup_webview_obsolete"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        starter.idle();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.webview", store.getDataString());
    }

    @Test
    public void backGoesToThePageWhileItHasHistoryElseToTheSystem() throws Exception {
        Activity screen = starter.start(starter.launchIntent(null, null), 10_000);
        starter.finishPageLoad();
        starter.postFromPage("readyWebApp", "cb-ready");
        starter.awaitScript("never", 500);
        android.webkit.WebView webView = starter.webView();

        shadowOf(webView).setCanGoBack(true);
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, starter.webViewUrl(), false);
        ((FragmentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(starter.awaitScript("tapBackButton", 2_000).contains("tapBackButton"));
        assertFalse(screen.isFinishing());

        // Without history the web screen lets the back key go to the system, which leaves the screen.
        shadowOf(webView).setCanGoBack(false);
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, starter.webViewUrl(), false);
        ((FragmentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
        starter.idle();
        assertTrue(screen.isFinishing());
    }
}
