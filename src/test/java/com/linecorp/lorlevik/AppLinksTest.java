/*
 * Robolectric tests that launch the app through AppStarter against the local stub server and check
 * where links and intents end up. setUp starts the server and builds a fresh starter for each
 * test. The starter runs the resolved activity and every activity it starts, adding their
 * controllers in start order. Tests that reach the page report the load as finished, post
 * readyWebApp through the bridge, and then poll the last script the WebView evaluated for the
 * expected JavaScript.
 */
package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Links and intents as Android delivers them to the app: deep links through SchemeServiceActivity,
 * app links and view paths queued for the page until it is ready, the launcher brought to front.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {
    private AppStarter starter;

    @Before
    public void setUp() throws Exception {
        AppStarter.startServer();
        starter = new AppStarter(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deepLinkIsForwardedAsExternalIntent() throws Exception {
        // The extra is a view path the app did not set itself. launchIntent stores it as a string
        // extra and points the intent at the first activity whose filter takes the link.
        Intent link = starter.launchIntent("lorlevik://setting/about/license", "web_app_view_path_extra=/spoofed");
        assertEquals(SchemeServiceActivity.class.getName(), link.getComponent().getClassName());
        Activity screen = starter.start(link, 5_000);

        // Index 1 is the activity that SchemeServiceActivity started, because start appends each
        // controller in the order the activities are launched.
        Intent forwarded = starter.controllers.get(1).get().getIntent();
        assertEquals(LorleVikWebviewActivity.class.getName(), forwarded.getComponent().getClassName());
        assertTrue(forwarded.getBooleanExtra("is_external_intent", false));
        // The licence link opens the licences screen under the app's title.
        assertTrue(screen instanceof OssLicensesMenuActivity);
        assertEquals("Open source licenses", screen.getTitle().toString());
    }

    @Test
    public void appLinkOfAnAcceptedHostReachesThePageOnceReady() throws Exception {
        starter.start(starter.launchIntent("https://manager.lorlevik.example/accounts/7?tab=chat#top", null), 10_000);
        starter.finishPageLoad();
        // The quotes come backslash-escaped because the event JSON is carried inside a JavaScript
        // string literal.
        assertTrue(starter.awaitScript("\\\"ready\\\"", 2_000).contains("\\\"ready\\\""));
        // The queued app link is only sent after the page reports it is ready.
        starter.postFromPage("readyWebApp", "cb-1");

        String script = starter.awaitScript("openWithApplicationLink", 5_000);
        assertTrue(script, script.contains("openWithApplicationLink"));
        // The host and the path, query and fragment must all reach the page unchanged.
        assertTrue(script, script.contains("manager.lorlevik.example") && script.contains("7?tab=chat#top"));
    }

    @Test
    public void viewPathOfTheAppReachesThePageButAnExternalOneDoesNot() throws Exception {
        // Built directly rather than through launchIntent, so the intent has no is_external_intent
        // extra, as when the app opens itself.
        Intent own = new Intent(RuntimeEnvironment.getApplication(), LorleVikWebviewActivity.class)
                .putExtra("web_app_view_path_extra", "/chats/42");
        starter.start(own, 10_000);
        starter.finishPageLoad();
        starter.postFromPage("readyWebApp", "cb-2");
        String script = starter.awaitScript("open_view", 5_000);
        assertTrue(script, script.contains("open_view") && script.contains("chats") && script.contains("42"));

        // A second starter over the same application, so the external case runs through a separate
        // start of the web activity.
        AppStarter external = new AppStarter(RuntimeEnvironment.getApplication());
        // The copy keeps the view path extra and adds the external flag.
        external.start(new Intent(own).putExtra("is_external_intent", true), 10_000);
        external.finishPageLoad();
        external.postFromPage("readyWebApp", "cb-3");
        // awaitScript returns the last script sent even when nothing matched, so no open_view may
        // arrive within the second.
        assertFalse(external.awaitScript("open_view", 1_000).contains("open_view"));
    }

    @Test
    public void launcherBroughtToFrontFinishesWithoutAnotherScreen() throws Exception {
        Intent launch = starter.launchIntent(null, null).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // A zero timeout makes the deadline the current time, so start skips its wait for a
        // WebView URL.
        starter.start(launch, 0);
        assertTrue(starter.controllers.get(0).get().isFinishing());
        // One controller means the launcher started no other activity before finishing.
        assertEquals(1, starter.controllers.size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
