package com.linecorp.lorlevik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.monitor.ForegroundMainActivityMonitor;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * What the app measures about its own start (the Firebase Performance stand-in's trace) and the
 * foreground tracking of the web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageTrackingTest {
    @Test
    public void startIsTracedAndTheWebScreenTrackedWhileInForeground() throws Exception {
        AppStarter.startServer();
        AppStarter starter = new AppStarter(RuntimeEnvironment.getApplication());
        // The application started with the test; the web screen resumes 1.5 s after it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1_500));
        Activity screen = starter.start(starter.launchIntent(null, null), 10_000);

        Trace trace = null;
        for (Trace each : FirebasePerformance.getInstance().traces) {
            if (each.getName().equals("app_start_to_webview_ready")) {
                trace = each;
            }
        }
        assertNotNull(trace);
        // Measured from the application's start to the web screen's first resume, and the
        // fragment's view creation and the whitelist fetch on the way.
        assertTrue(trace.getLongMetric("app_start_to_activity_resumed") >= 1_500);
        long deadline = System.currentTimeMillis() + 5_000;
        while (!trace.getLongMetricNames().contains("get_whitelist") && System.currentTimeMillis() < deadline) {
            starter.idle();
            Thread.sleep(20);
        }
        assertTrue(trace.getLongMetricNames().contains("create_fragment_view"));
        assertTrue(trace.getLongMetricNames().contains("get_whitelist"));
        assertTrue(trace.getLongMetricNames().contains("app_start_to_activity_resumed"));

        ForegroundMainActivityMonitor monitor = ((LorleVikWebviewActivity) screen).foregroundMainActivityMonitor;
        assertTrue(monitor.getForegroundActivities().contains(screen.hashCode()));
        starter.controllers.get(starter.controllers.size() - 1).pause().stop();
        assertFalse(monitor.getForegroundActivities().contains(screen.hashCode()));
    }
}
