package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import app.monitor.AppLaunchStateMonitor;
import app.selection.ConverterHub;

import com.linecorp.uts.android.Uts;
import com.linecorp.uts.android.UtsContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Usage analytics from the app's start: the application's UTS sender starts UTS; on a first
 * install the launch monitor's "installed" event reaches the collector (the local server) as
 * NDJSON, its session's events numbered one each. The launch after that is a normal one, and the
 * first after an update names the version it came from.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageAnalyticsTest {
    @Test
    public void startEventsReachTheCollectorNumberedOnceEach() throws Exception {
        LocalServer server = AppStarter.startServer();
        LorleVikApplication application = (LorleVikApplication) RuntimeEnvironment.getApplication();
        // Robolectric keeps this JVM's classes from test to test but gives each test a new
        // application: UTS's process-wide state, made by an earlier test, starts over here as in
        // a new process, for the application's sender.
        Uts.initExecutor.submit(() -> { }).get();
        if (Uts.instance != null) {
            Uts.stopUts();
            Uts.instance = null;
            UtsContext.INSTANCE.initialized = false;
            Uts.init(application, Locale.getDefault().getCountry(), new ConverterHub(16));
        }
        AppStarter starter = new AppStarter(application);
        int before = server.posted("/uts/event").size();
        starter.start(starter.launchIntent(null, null), 10_000);

        // The collector is shared by the tests of this JVM: only what it receives from now counts.
        JSONObject installed = null;
        List<JSONObject> events = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 10_000;
        while (installed == null && System.currentTimeMillis() < deadline) {
            starter.idle();
            Thread.sleep(50);
            events.clear();
            List<LocalServer.Record> posted = server.posted("/uts/event");
            for (LocalServer.Record record : posted.subList(before, posted.size())) {
                for (String line : record.bodyText().split("\n")) {
                    JSONObject event = new JSONObject(line);
                    events.add(event);
                    if ("launch".equals(event.optString("ec"))) {
                        installed = event;
                    }
                }
            }
        }
        assertEquals("installed", installed.getJSONObject("ep").getString("action"));
        // The session's events (with the foreground one, when the process lifecycle is this
        // application's) are numbered 1, 2, ... one each.
        SortedSet<Integer> numbers = new TreeSet<>();
        for (JSONObject event : events) {
            if (event.optString("sid").equals(installed.getString("sid"))) {
                assertTrue(numbers.add(event.getInt("sq")));
            }
        }
        assertEquals(1, (int) numbers.first());
        assertEquals(numbers.size(), (int) numbers.last());

        AppLaunchStateMonitor.LaunchState next = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> application.appLaunchStateMonitor.detectLaunchState(continuation));
        assertEquals("Normal", next.toString());

        // An update: the launch after it reports the version it came from.
        PackageInfo info = shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName());
        long previous = info.getLongVersionCode();
        String previousName = info.versionName == null ? "" : info.versionName;
        info.setLongVersionCode(previous + 1);
        next = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> application.appLaunchStateMonitor.detectLaunchState(continuation));
        assertEquals(new AppLaunchStateMonitor.LaunchState.VersionChange(previous, previousName), next);
    }
}
