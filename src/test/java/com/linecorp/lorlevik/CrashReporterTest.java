package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvevik.transport.CrashHandler;
import com.cyvevik.transport.CrashReportActivity;
import com.cyvevik.transport.CrashReportMode;
import com.cyvevik.transport.NeloLog;
import com.cyvevik.transport.NeloEvent;
import com.cyvevik.transport.NeloLogInstance;
import com.cyvevik.transport.SendDelegate;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.DialogInterface;
import android.content.Intent;

import com.navercorp.nelo2.android.errorreport.BrokenInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The crash reporter LorleVikApplication sets up: the default instance starts a session, the crash
 * handler is installed, and events at warning and above reach the collector (the local server)
 * through the send thread; debug events are filtered out.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    @BeforeClass
    public static void startCollector() throws Exception {
        AppStarter.startServer();
    }

    /**
     * Waits till the send thread has taken every event queued before the test: each app started in
     * this sandbox planted its Timber tree, so the start's warnings are queued once per tree (hundreds
     * late in the suite), and the test's own events would wait behind them.
     */
    @Before
    public void sendQueuedEvents() throws InterruptedException {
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
    public void storedUserIdBecomesTheReportsUserIdAtStart() throws Exception {
        LorleVikApplication application = (LorleVikApplication) RuntimeEnvironment.getApplication();
        application.userIdEncryptedSharedPreferences.prefs.edit().putString("user_id", "stored-user").commit();

        // initNeloLog(), launched by onCreate, runs once the main thread gets to it.
        long deadline = System.currentTimeMillis() + 5_000;
        while (!"stored-user".equals(NeloLog.getInstance("NELO_Default").transport.config.userId)
                && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("stored-user", NeloLog.getInstance("NELO_Default").transport.config.userId);
    }

    @Test
    public void uncaughtExceptionInSilentModeIsSentThenPassedOn() throws Exception {
        LocalServer server = LocalServer.get();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        try {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.set(error));
            CrashHandler handler = new CrashHandler(RuntimeEnvironment.getApplication(), CrashReportMode.SLIENT, false);
            IllegalStateException crash = new IllegalStateException("crash in silent mode");

            handler.uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, passedOn.get());
            String report = awaitBody(server, "crash in silent mode");
            assertTrue(report, report.contains("FATAL"));
            assertTrue(report, report.contains("\"logSource\":\"CrashDump\""));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void uncaughtExceptionWithReportingOffIsOnlyPassedOn() throws Exception {
        LocalServer server = LocalServer.get();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        try {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.set(error));
            CrashHandler handler = new CrashHandler(RuntimeEnvironment.getApplication(), CrashReportMode.NONE, false);
            IllegalStateException crash = new IllegalStateException("crash with reporting off");

            handler.uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, passedOn.get());
            // A warning logged after it arrives, and the crash has not gone before it.
            NeloLog.getInstance("NELO_Default").sendInternal(SendDelegate.WARN, "CrashReporterTest", "warning after the crash", null);
            awaitBody(server, "warning after the crash");
            assertFalse(server.posted("/_store").stream().anyMatch(r -> r.bodyText().contains("crash with reporting off")));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void crashDialogOkSendsTheReport() throws Exception {
        LocalServer server = LocalServer.get();
        BrokenInfo brokenInfo = new BrokenInfo();
        brokenInfo.throwable = new IllegalStateException("crash shown in the dialog");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashReportActivity.class)
                .putExtra("BROKEN_INFO", brokenInfo)
                .putExtra("SessionID", NeloLog.getInstance("NELO_Default").sessionID);
        CrashReportActivity activity = Robolectric.buildActivity(CrashReportActivity.class, intent).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        String report = awaitBody(server, "crash shown in the dialog");
        assertTrue(report, report.contains("\"logSource\":\"CrashDump\""));
    }

    @Test
    public void eventLoggedOfflineIsKeptInAFileAndSentLater() throws Exception {
        LocalServer server = LocalServer.get();
        NeloLogInstance instance = NeloLog.getInstance("NELO_Default");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = Shadows.shadowOf(manager);
        NetworkInfo online = manager.getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);

        instance.sendInternal(SendDelegate.ERROR, "CrashReporterTest", "error while offline", null);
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

        connectivity.setActiveNetworkInfo(online);
        instance.sessionLog.sendSavedLogs();

        awaitBody(server, "error while offline");
        List<NeloEvent> left = new ArrayList<>();
        instance.sessionLog.loadAll(left, true);
        assertTrue(left.isEmpty());
    }

    @Test
    public void timberWarningReachesTheCollectorAndDebugDoesNot() throws Exception {
        LocalServer server = LocalServer.get();

        timber.log.Timber.d("tree-forwarded debug line");
        timber.log.Timber.w("tree-forwarded warning line");

        String warning = awaitBody(server, "tree-forwarded warning line");
        assertTrue(warning, warning.contains("\"projectName\":\"lorlevik-android\""));
        assertTrue(warning, warning.contains(NeloLog.getInstance("NELO_Default").sessionID));
        // The default handler is the JVM's, so it may come from another Robolectric sandbox's class loader.
        assertEquals(CrashHandler.class.getName(), Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
        assertFalse(server.posted("/_store").stream().anyMatch(r -> r.bodyText().contains("tree-forwarded debug line")));
    }

    private static String awaitBody(LocalServer server, String text) throws InterruptedException {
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
