package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Link routing from the web screen: a link outside the whitelist that no installed app takes opens
 * the in-app browser, which shows the page with its address as the title and a close button.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRoutingTest {
    @Test
    public void aLinkNoAppTakesOpensTheInAppBrowser() throws Exception {
        AppStarter.startServer();
        Application application = RuntimeEnvironment.getApplication();
        AppStarter starter = new AppStarter(application);
        starter.start(starter.launchIntent(null, null), 10_000);
        WebView webView = starter.webView();
        // As on a device: starting an activity that no app takes fails.
        shadowOf(application).checkActivities(true);
        Uri link = Uri.parse("https://elsewhere.example/news");

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(link)));

        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getData());
        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class, started).setup().get();
        WebView page = browser.findViewById(R.id.inAppBrowserWebView);
        assertEquals(link.toString(), shadowOf(page).getLastLoadedUrl());
        assertEquals(link.toString(), browser.getTitle().toString());
        assertNotNull(((Toolbar) browser.findViewById(R.id.inAppBrowserToolbar)).getNavigationIcon());
        assertNotNull(browser.browserPresenter);
    }

    private static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
