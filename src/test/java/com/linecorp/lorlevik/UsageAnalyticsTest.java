package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;

import app.monitor.AppLaunchStateMonitor;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Usage analytics from the app's start: the application's UTS sender starts UTS; the process
 * coming to the foreground and, on a first install, the launch monitor's "installed" event reach
 * the collector (the local server) as NDJSON, numbered one apart in one session. The launch after
 * that is a normal one.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageAnalyticsTest {
    @Test
    public void startEventsReachTheCollectorNumberedOnceEach() throws Exception {
        LocalServer server = AppStarter.startServer();
        LorleVikApplication application = (LorleVikApplication) RuntimeEnvironment.getApplication();
        AppStarter starter = new AppStarter(application);
        starter.start(starter.launchIntent(null, null), 10_000);

        Map<String, JSONObject> events = new HashMap<>();
        long deadline = System.currentTimeMillis() + 10_000;
        while (events.size() < 2 && System.currentTimeMillis() < deadline) {
            starter.idle();
            Thread.sleep(50);
            for (LocalServer.Record record : server.posted("/uts/event")) {
                for (String line : record.bodyText().split("\n")) {
                    JSONObject event = new JSONObject(line);
                    events.put(event.getString("et"), event);
                }
            }
        }
        JSONObject foreground = events.get("foreground");
        JSONObject installed = events.get("temporary");
        assertEquals("installed", installed.getJSONObject("ep").getString("action"));
        assertEquals("launch", installed.getString("ec"));
        assertEquals(foreground.getString("sid"), installed.getString("sid"));
        assertEquals(3, foreground.getInt("sq") + installed.getInt("sq"));
        assertEquals(1, Math.abs(foreground.getInt("sq") - installed.getInt("sq")));

        AppLaunchStateMonitor.LaunchState next = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> application.appLaunchStateMonitor.detectLaunchState(continuation));
        assertEquals("Normal", next.toString());
    }
}
