package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.bridge.PageReplies;

import com.cyvevik.transport.NeloLog;
import com.cyvevik.transport.NeloLogInstance;
import com.linecorp.lorlevik.notification.fcm.PushMessages;
import com.linecorp.uts.android.Uts;
import com.linecorp.uts.android.UtsContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import timber.log.Timber;

/**
 * Usage analytics from the app's start: the application's UTS sender starts UTS; on a first
 * install the launch monitor's "installed" event reaches the collector (the local server) as
 * NDJSON, its session's events numbered one each; the next start is a normal launch, and the first after an
 * update names the version it came from. The user id the page sets goes with the
 * events, the background one among them; a push reported in the background goes out through the
 * background worker WorkManager runs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(instrumentedPackages = "androidx.work")
public class UsageAnalyticsTest {
    private LocalServer server;
    private LorleVikApplication application;
    private AppStarter starter;
    /** The collector is shared by the tests of this JVM: only what it receives from now counts. */
    private int before;

    /**
     * A new process: Robolectric keeps this JVM's classes from test to test, so UTS's process-wide
     * state, made by an earlier test, is dropped as a new process has none; then the application,
     * made on first use here, starts (UTS's start among its steps) and the launcher opens.
     */
    @Before
    public void startTheApp() throws Exception {
        server = AppStarter.startServer();
        before = server.posted("/uts/event").size();
        Uts.initExecutor.submit(() -> { }).get();
        if (Uts.instance != null) {
            Uts.stopUts();
            Uts.instance = null;
            UtsContext.INSTANCE.initialized = false;
        }
        application = (LorleVikApplication) RuntimeEnvironment.getApplication();
        MainProcess.start(application);
        awaitCollectorSettings();
        starter = new AppStarter(application);
        starter.start(starter.launchIntent(null, null), 10_000);
    }

    @Test
    public void startEventsReachTheCollectorNumberedOnceEach() throws Exception {
        // Of what the collector receives, only what this process's UTS marks with its client id counts
        // (the UTS an earlier test's application started may still be posting its own events).
        String clientId = UtsContext.INSTANCE.deviceInfo2.clientId;
        JSONObject installed = null;
        List<JSONObject> events = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 30_000;
        while (installed == null && System.currentTimeMillis() < deadline) {
            starter.idle();
            Thread.sleep(50);
            events = eventsSince(server, before);
            for (JSONObject event : events) {
                if ("launch".equals(event.optString("ec")) && clientId.equals(event.optString("cid"))) {
                    installed = event;
                }
            }
        }
        assertEquals("installed", installed.getJSONObject("ep").getString("action"));
        // Sent as NDJSON, each event stamped with its sending time.
        assertEquals("application/x-ndjson", server.posted("/uts/event").get(before).headers.get("Content-type").get(0));
        assertTrue(installed.has("tt"));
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

        // The next start is a normal launch, and the first after an update names the version it came from: each
        // start records its launch state on the crash reporter's reports.
        assertTrue(launchStateOfTheNextStart("after a restart").contains("\"installStatus\":\"Normal\""));
        PackageInfo info = shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName());
        long previous = info.getLongVersionCode();
        String previousName = info.versionName == null ? "" : info.versionName;
        info.setLongVersionCode(previous + 1);
        assertTrue(launchStateOfTheNextStart("after an update").contains("\"installStatus\":\"VersionChange(from "
                + previousName + " versionCode: " + previous + ")\""));
    }

    /** Starts the app again, waits for its launch state, then gives the report of a warning [line] logged after it. */
    private String launchStateOfTheNextStart(String line) throws Exception {
        NeloLogInstance reporter = NeloLog.getInstance("NELO_Default");
        MainProcess.startAgain(application);
        long deadline = System.currentTimeMillis() + 10_000;
        while (reporter.transport.config.customMessages.get("installStatus") == null && System.currentTimeMillis() < deadline) {
            starter.idle();
            Thread.sleep(20);
        }
        Timber.w(line);
        return CrashReporterTest.awaitBody(server, line);
    }

    @Test
    public void userIdFromThePageRidesOnTheBackgroundEvent() throws Exception {
        // The page's setUserId event; then the process goes to the background and comes back. The
        // background event is kept with the queue and goes once the app is back.
        BridgeFromPageTest.post(starter, "setUserId", "cb-uid", ",\"userId\":\"u-7\"");
        PageReplies.idleUntil(() -> "u-7".equals(application.getUserIdEncryptedSharedPreferences().loadUserId()));
        Uts.initExecutor.submit(() -> { }).get();
        LifecycleRegistry process = inForeground();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);

        JSONObject background = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (background == null && System.currentTimeMillis() < deadline) {
            starter.idle();
            Thread.sleep(50);
            for (JSONObject event : eventsSince(server, before)) {
                if ("background".equals(event.optString("et"))) {
                    background = event;
                }
            }
        }
        assertEquals("u-7", background.getString("uid"));
    }

    @Test
    public void pushReportedInTheBackgroundGoesOutThroughTheBackgroundWorker() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PushMessages.connectWifi(application);
        starter.controllers.get(starter.controllers.size() - 1).pause().stop();
        inForeground().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Uts.initExecutor.submit(() -> { }).get();
        int pushedAt = server.posted("/uts/event").size();

        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Your order is ready"));
        // The report waits in UTS's queue until the worker the push scheduled runs, five minutes on: WorkManager,
        // instrumented here, times its delay with the host's clock, which the main looper moves on.
        JSONObject reached = null;
        long deadline = System.currentTimeMillis() + 30_000;
        while (reached == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            Thread.sleep(100);
            for (JSONObject event : eventsSince(server, pushedAt)) {
                if (event.optJSONObject("ep") != null && "pushReached".equals(event.getJSONObject("ep").optString("action"))) {
                    reached = event;
                }
            }
        }
        assertEquals("oamanager", reached.getString("ec"));
        assertEquals("DISPLAYED", reached.getJSONObject("ep").getString("pushNotificationDisplayStatus"));
    }

    /** The events the collector received after its first {@code before} posts, one JSON object a line. */
    private static List<JSONObject> eventsSince(LocalServer server, int before) throws Exception {
        List<JSONObject> events = new ArrayList<>();
        List<LocalServer.Record> posted = server.posted("/uts/event");
        for (LocalServer.Record record : posted.subList(before, posted.size())) {
            for (String line : record.bodyText().split("\n")) {
                events.add(new JSONObject(line));
            }
        }
        return events;
    }

    /**
     * UTS's dispatcher drops the events it takes before its delivery has read the collector's
     * settings, which it asks for 100 ms after UTS starts; a process is past that before it goes
     * to the background, a test may not be.
     */
    private static void awaitCollectorSettings() throws Exception {
        Uts.initExecutor.submit(() -> { }).get();
        long deadline = System.currentTimeMillis() + 10_000;
        while (!Uts.instance.eventManager.settings.loaded && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(Uts.instance.eventManager.settings.loaded);
    }

    /**
     * The process lifecycle, which this JVM's tests share (the activities earlier tests left
     * started keep it from following this test's), driven directly: it is in the foreground here.
     */
    private static LifecycleRegistry inForeground() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        return process;
    }
}
