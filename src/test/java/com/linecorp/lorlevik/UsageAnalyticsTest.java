package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.linecorp.lorlevik.notification.UtsBackgroundExecuteWorker;
import com.linecorp.lorlevik.notification.fcm.PushMessages;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import analytics2.UtsLogSender;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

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
 * first after an update names the version it came from. The user id the page sets goes with the
 * events, the background one among them.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageAnalyticsTest {
    @Test
    public void startEventsReachTheCollectorNumberedOnceEach() throws Exception {
        LocalServer server = AppStarter.startServer();
        LorleVikApplication application = (LorleVikApplication) RuntimeEnvironment.getApplication();
        restartUts(application);
        AppStarter starter = new AppStarter(application);
        int before = server.posted("/uts/event").size();
        awaitCollectorSettings();
        starter.start(starter.launchIntent(null, null), 10_000);

        // The collector is shared by the tests of this JVM: only what it receives from now counts,
        // and of that only what UTS, restarted for this application, marks with its client id (the
        // UTS an earlier test's application started may still be posting its own events).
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

    @Test
    public void userIdFromThePageRidesOnTheBackgroundEvent() throws Exception {
        LocalServer server = AppStarter.startServer();
        LorleVikApplication application = (LorleVikApplication) RuntimeEnvironment.getApplication();
        restartUts(application);
        AppStarter starter = new AppStarter(application);
        starter.start(starter.launchIntent(null, null), 10_000);
        awaitCollectorSettings();
        int before = server.posted("/uts/event").size();

        // What the page's setUserId handler calls; then the process goes to the background and
        // comes back. The background event is kept with the queue and goes once the app is back.
        UtsLogSender.setUserId("u-7");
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
        LocalServer server = AppStarter.startServer();
        LorleVikApplication application = (LorleVikApplication) RuntimeEnvironment.getApplication();
        restartUts(application);
        AppStarter starter = new AppStarter(application);
        starter.start(starter.launchIntent(null, null), 10_000);
        awaitCollectorSettings();
        inForeground().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Uts.initExecutor.submit(() -> { }).get();
        int before = server.posted("/uts/event").size();

        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Your order is ready"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The worker the push schedules, made by the application's worker factory as WorkManager
        // does once its delay is over.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, new WorkManagerTaskExecutor(executor),
                application.getWorkManagerConfiguration().getWorkerFactory(), null, null);
        ListenableWorker worker = application.getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(application, UtsBackgroundExecuteWorker.class.getName(), parameters);
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(30, TimeUnit.SECONDS));

        JSONObject reached = null;
        for (JSONObject event : eventsSince(server, before)) {
            if ("pushReached".equals(event.optJSONObject("ep") == null ? null : event.getJSONObject("ep").optString("action"))) {
                reached = event;
            }
        }
        assertEquals("oamanager", reached.getString("ec"));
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

    /**
     * Robolectric keeps this JVM's classes from test to test but gives each test a new
     * application: UTS's process-wide state, made by an earlier test, starts over here as in a
     * new process, for the application's sender.
     */
    private static void restartUts(LorleVikApplication application) throws Exception {
        Uts.initExecutor.submit(() -> { }).get();
        if (Uts.instance != null) {
            Uts.stopUts();
            Uts.instance = null;
            UtsContext.INSTANCE.initialized = false;
            Uts.init(application, Locale.getDefault().getCountry(), new ConverterHub(16));
        }
    }
}
