/*
 * Drives the app's launch through AppStarter against the local server and checks what the user
 * then sees. The first test follows the launcher handing over to LorleVikWebviewActivity, whose
 * navigation host holds LorleVikWebAppFragment and whose WebView loads the app_url page with the
 * _LineAtNative interface after the whitelist is fetched. The second test makes the whitelist
 * endpoint fail and then succeed, to cover the error view and its retry button. The third feeds
 * the WebView client a certificate error and checks that a later page finish does not hide the
 * error view.
 */
package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import localserver.LocalServer;

/**
 * The app's start, as the start command runs it: the launcher forwards to the web screen, whose
 * WebView loads the web app with its bridge token and registers the JavaScript bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppScreenTest {
    @Test
    public void launcherOpensTheWebAppScreen() throws Exception {
        LocalServer server = AppStarter.startServer();
        AppStarter starter = new AppStarter(RuntimeEnvironment.getApplication());
        // The activity returned here is the web screen, while starter.controllers keeps the
        // launcher activity as its first entry.
        Activity screen = starter.start(starter.launchIntent(null, null), 10_000);

        assertTrue(starter.controllers.get(0).get() instanceof MainActivity);
        // The launcher finishes itself once it forwards, so it stays first in controllers but
        // reports isFinishing.
        assertTrue(starter.controllers.get(0).get().isFinishing());
        assertEquals(LorleVikWebviewActivity.class, screen.getClass());
        Fragment host = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(host.getChildFragmentManager().getFragments().get(0) instanceof LorleVikWebAppFragment);

        WebView webView = starter.webView();
        String url = starter.webViewUrl();
        // The URL must begin with the app_url string resource followed by '#'; the assertion
        // message is the actual URL, so a mismatch shows what was loaded.
        assertTrue(url, url.startsWith(screen.getString(R.string.app_url) + "#"));
        assertNotNull(shadowOf(webView).getJavascriptInterface("_LineAtNative"));
        // The screen asks the server for the whitelist before loading, so a request to
        // /api/whitelistDomains must be in the server's record.
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/whitelistDomains")));
        // Robolectric's device has no Google Play services (code 1, which the user can resolve): their dialog shows.
        assertNotNull(((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog"));
    }

    @Test
    public void failedWhitelistShowsTheErrorViewWhoseRetryLoadsThePage() throws Exception {
        LocalServer server = AppStarter.startServer();
        java.util.concurrent.atomic.AtomicBoolean failing = new java.util.concurrent.atomic.AtomicBoolean(true);
        server.register("/api/whitelistDomains", exchange -> {
            byte[] body = "{\"whitelistDomains\":[\"127.0.0.1\"]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(failing.get() ? 503 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The finally block unregisters the override so later tests do not inherit the 503
        // handler.
        try {
            AppStarter starter = new AppStarter(RuntimeEnvironment.getApplication());
            Activity screen = starter.start(starter.launchIntent(null, null), 3_000);
            // With the whitelist refused, no URL reaches the WebView and the error text is shown
            // instead.
            assertEquals(null, starter.webViewUrl());
            View retry = screen.findViewById(R.id.retry_btn);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.error_text).getVisibility());

            // The flag is flipped before the click, so the retry's whitelist request gets 200.
            failing.set(false);
            retry.performClick();
            // The retry's fetch completes in real time, so the loop idles the starter every 20 ms
            // for up to 10 s until a URL appears.
            long deadline = System.currentTimeMillis() + 10_000;
            while (starter.webViewUrl() == null && System.currentTimeMillis() < deadline) {
                starter.idle();
                Thread.sleep(20);
            }
            assertTrue(starter.webViewUrl().startsWith(screen.getString(R.string.app_url)));
        } finally {
            server.unregister("/api/whitelistDomains");
        }
    }

    /** The web app's page meets a certificate error: its error view stays when the WebView then finishes the page. */
    @Test
    public void aCertificateErrorKeepsTheErrorViewWhenThePageFinishes() throws Exception {
        AppStarter.startServer();
        AppStarter starter = new AppStarter(RuntimeEnvironment.getApplication());
        Activity screen = starter.start(starter.launchIntent(null, null), 10_000);
        WebView webView = starter.webView();
        // The certificate is valid only from epoch millisecond 0 to 1, so it is long expired; it
        // is paired below with SSL_EXPIRED.
        SslCertificate expired = new SslCertificate("127.0.0.1", "127.0.0.1", new Date(0), new Date(1));
        // ReflectionHelpers builds the handler because the SDK gives SslErrorHandler no public
        // constructor.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, ReflectionHelpers.callConstructor(SslErrorHandler.class),
                new SslError(SslError.SSL_EXPIRED, expired, starter.webViewUrl()));
        // The page finishes after the error, which is the order under test: the page-finished path
        // must leave the error view up and the WebView gone.
        starter.finishPageLoad();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_text).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
    }
}
