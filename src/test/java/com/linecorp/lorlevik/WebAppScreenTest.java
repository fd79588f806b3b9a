package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Activity screen = starter.start(starter.launchIntent(null, null), 10_000);

        assertTrue(starter.controllers.get(0).get() instanceof MainActivity);
        assertTrue(starter.controllers.get(0).get().isFinishing());
        assertEquals(LorleVikWebviewActivity.class, screen.getClass());
        Fragment host = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(host.getChildFragmentManager().getFragments().get(0) instanceof LorleVikWebAppFragment);

        WebView webView = starter.webView();
        String url = starter.webViewUrl();
        assertTrue(url, url.startsWith(screen.getString(R.string.app_url) + "#"));
        assertNotNull(shadowOf(webView).getJavascriptInterface("_LineAtNative"));
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/whitelistDomains")));
    }
}
