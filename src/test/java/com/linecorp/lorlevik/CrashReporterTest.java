package com.linecorp.lorlevik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvevik.transport.NeloLog;
import com.cyvevik.transport.NeloEvent;
import com.cyvevik.transport.NeloLogInstance;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.bridge.PageReplies;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * The crash reporter LorleVikApplication sets up: the default instance starts a session, its crash
 * handler (SLIENT mode) sends an uncaught exception and passes it on, and events at warning and above
 * reach the collector (the local server) through the send thread; debug events are filtered out;
 * what could not be sent is kept and goes at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CrashReporterTest {
    /** What the runtime's own handler of uncaught exceptions, which the app's handler passes a crash on to, was given. */
    private final AtomicReference<Throwable> passedOn = new AtomicReference<>();
    private Thread.UncaughtExceptionHandler runtimeHandler;
    private LocalServer server;

    /**
     * A new process: no crash handler of the app yet (Robolectric keeps this JVM's classes, with the handler an
     * earlier test's application installed), the runtime's own handler as the default; then the application,
     * made on first use here, starts and installs its own.
     */
    @Before
    public void startTheApp() throws Exception {
        server = AppStarter.startServer();
        runtimeHandler = Thread.getDefaultUncaughtExceptionHandler();
        NeloLog.crashHandler = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.set(error));
        RuntimeEnvironment.getApplication();
        sendQueuedEvents();
    }

    @After
    public void restoreTheRuntimeHandler() {
        Thread.setDefaultUncaughtExceptionHandler(runtimeHandler);
    }

    /**
     * Waits till the send thread has taken every event queued before the test: each app started in
     * this sandbox planted its Timber tree, so the start's warnings are queued once per tree (hundreds
     * late in the suite), and the test's own events would wait behind them.
     */
    private static void sendQueuedEvents() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline) {
            synchronized (NeloLog.logQueue) {
                if (NeloLog.logQueue.items.isEmpty()) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the send thread left " + NeloLog.logQueue.items.size() + " events queued");
    }

    @Test
    public void userIdThePageSetBecomesTheReportsUserIdAtTheNextStart() throws Exception {
        LorleVikApplication application = (LorleVikApplication) RuntimeEnvironment.getApplication();
        AppStarter starter = new AppStarter(application);
        starter.start(starter.launchIntent(null, null), 10_000);
        BridgeFromPageTest.post(starter, "setUserId", "cb-uid", ",\"userId\":\"stored-user\"");
        PageReplies.idleUntil(() -> "stored-user".equals(application.getUserIdEncryptedSharedPreferences().loadUserId()));

        // The next start's reports carry no user id until initNeloLog(), launched by its onCreate, reads the stored one.
        MainProcess.startAgain(application);
        PageReplies.idleUntil(() -> "stored-user".equals(NeloLog.getInstance("NELO_Default").transport.config.userId));
    }

    @Test
    public void uncaughtExceptionOnAThreadOfTheAppIsSentThenPassedOn() throws Exception {
        IllegalStateException crash = new IllegalStateException("crash in silent mode");
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        thread.join();

        assertSame(crash, passedOn.get());
        String report = awaitBody(server, "crash in silent mode");
        assertTrue(report, report.contains("FATAL"));
        assertTrue(report, report.contains("\"logSource\":\"CrashDump\""));
    }

    @Test
    public void errorLoggedOfflineIsKeptInAFileAndSentAtTheNextStart() throws Exception {
        NeloLogInstance instance = NeloLog.getInstance("NELO_Default");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = Shadows.shadowOf(manager);
        NetworkInfo online = manager.getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);

        timber.log.Timber.e("error while offline");
        List<NeloEvent> kept = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 15_000;
        // The session's start event may still be queued when the network drops, and be kept too.
        while (kept.stream().noneMatch(e -> "error while offline".equals(e.body)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            kept.clear();
            instance.sessionLog.loadAll(kept, true);
        }
        assertTrue(kept.stream().anyMatch(e -> "error while offline".equals(e.body)));
        assertFalse(server.posted("/_store").stream().anyMatch(r -> r.bodyText().contains("error while offline")));

        // The next start, online.
        connectivity.setActiveNetworkInfo(online);
        MainProcess.startAgain(RuntimeEnvironment.getApplication());

        awaitBody(server, "error while offline");
        List<NeloEvent> left = new ArrayList<>();
        instance.sessionLog.loadAll(left, true);
        assertTrue(left.isEmpty());
    }

    @Test
    public void timberWarningReachesTheCollectorAndDebugDoesNot() throws Exception {
        timber.log.Timber.d("tree-forwarded debug line");
        timber.log.Timber.w("tree-forwarded warning line");

        String warning = awaitBody(server, "tree-forwarded warning line");
        assertTrue(warning, warning.contains("\"projectName\":\"lorlevik-android\""));
        assertTrue(warning, warning.contains(NeloLog.getInstance("NELO_Default").sessionID));
        assertFalse(server.posted("/_store").stream().anyMatch(r -> r.bodyText().contains("tree-forwarded debug line")));
        // The transport's description names the port it sends to.
        String transport = NeloLog.getInstance("NELO_Default").transport.describe();
        assertTrue(transport, transport.contains("port=" + LocalServer.DEFAULT_PORT));
    }

    static String awaitBody(LocalServer server, String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            List<LocalServer.Record> records = server.posted("/_store");
            for (LocalServer.Record record : records) {
                if (record.bodyText().contains(text)) {
                    return record.bodyText();
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no event with \"" + text + "\" reached /_store: " + server.posted("/_store").size() + " posted");
    }
}
