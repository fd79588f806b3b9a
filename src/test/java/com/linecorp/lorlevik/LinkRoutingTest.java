/*
 * Each test launches the app, waits for its web view, then calls that view's
 * WebViewClient.shouldOverrideUrlLoading with a main-frame request for one link, and reads the
 * intent the app started through the application's shadow. The first test goes on to build the
 * started InAppBrowserActivity from that intent and checks its page, title and close button. The
 * last test registers a package's activities and intent filters before the link is handled,
 * because the app's choice depends on what the package manager resolves.
 */
package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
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
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Link routing from the web screen: a link outside the whitelist that no installed app takes opens
 * the in-app browser, which shows the page with its address as the title and a close button; an
 * intent: link whose app is missing opens its fallback URL; one naming an activity of another app that
 * takes no browsable link opens that app only through the activities the link reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRoutingTest {
    @Test
    public void aLinkNoAppTakesOpensTheInAppBrowser() throws Exception {
        AppStarter.startServer();
        Application application = RuntimeEnvironment.getApplication();
        AppStarter starter = new AppStarter(application);
        // The launch intent carries no extras (both arguments null), and 10_000 is the limit given
        // to the start.
        starter.start(starter.launchIntent(null, null), 10_000);
        WebView webView = starter.webView();
        // As on a device: starting an activity that no app takes fails.
        shadowOf(application).checkActivities(true);
        // A host that no installed app takes, so checkActivities above makes any start of a plain
        // VIEW intent for it fail and the app has to fall back.
        Uri link = Uri.parse("https://elsewhere.example/news");

        // True means the web view does not load the link itself; the app has taken it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(link)));

        Intent started = shadowOf(application).getNextStartedActivity();
        // The intent names the browser class explicitly, so it was started even though no app
        // resolves the link.
        assertEquals(InAppBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getData());
        // Built from the same intent, so the browser reads the link from its data exactly as the
        // app passed it.
        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class, started).setup().get();
        WebView page = browser.findViewById(R.id.inAppBrowserWebView);
        assertEquals(link.toString(), shadowOf(page).getLastLoadedUrl());
        assertEquals(link.toString(), browser.getTitle().toString());
        assertNotNull(((Toolbar) browser.findViewById(R.id.inAppBrowserToolbar)).getNavigationIcon());
        // android.R.id.home is the item the toolbar's navigation button dispatches, so this stands
        // for tapping the close icon.
        shadowOf(browser).clickMenuItem(android.R.id.home);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void anIntentLinkWhoseAppIsMissingOpensItsFallbackUrl() throws Exception {
        AppStarter.startServer();
        Application application = RuntimeEnvironment.getApplication();
        AppStarter starter = new AppStarter(application);
        starter.start(starter.launchIntent(null, null), 10_000);
        WebView webView = starter.webView();
        // No activity is registered for com.example.shop, so the package is missing; the fallback
        // is percent-encoded inside the fragment.
        Uri link = Uri.parse("intent://item/7#Intent;scheme=shop;package=com.example.shop;"
                + "S.browser_fallback_url=https%3A%2F%2Fshop.example%2Fitem%2F7;end");

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(link)));

        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://shop.example/item/7"), started.getData());
    }

    @Test
    public void anIntentLinkNamingAnotherAppsNonBrowsableActivityIsNotOpenedWithIt() throws Exception {
        AppStarter.startServer();
        Application application = RuntimeEnvironment.getApplication();
        AppStarter starter = new AppStarter(application);
        starter.start(starter.launchIntent(null, null), 10_000);
        WebView webView = starter.webView();
        // The shop app: its item page takes browsable shop: links, its checkout none.
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        ComponentName item = new ComponentName("com.example.shop", "com.example.shop.ItemActivity");
        // Both activities exist, but only ItemActivity gets the VIEW, DEFAULT, BROWSABLE filter
        // for shop: below; CheckoutActivity has none.
        packages.addActivityIfNotPresent(item);
        packages.addActivityIfNotPresent(new ComponentName("com.example.shop", "com.example.shop.CheckoutActivity"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("shop");
        packages.addIntentFilterForActivity(item, filter);
        // The link asks for CheckoutActivity by component.
        Uri link = Uri.parse("intent://item/7#Intent;scheme=shop;package=com.example.shop;"
                + "action=android.intent.action.VIEW;component=com.example.shop.CheckoutActivity;end");

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(link)));

        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals("com.example.shop", started.getPackage());
        assertEquals(Uri.parse("shop://item/7"), started.getData());
        // The component is dropped and only the package kept, so Android resolves the intent
        // within com.example.shop by its filters, which only ItemActivity declares.
        assertNull(started.getComponent());
    }

    /**
     * A main-frame GET with a user gesture and no headers, not a redirect; only the URL differs
     * between tests.
     */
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
