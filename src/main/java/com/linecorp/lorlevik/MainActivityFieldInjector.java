/*
 * Static setters that each assign one dependency to a MainActivity field, unchecked. The
 * AnalyticsTraceMonitor goes into tracker, the LorleVikAnalytics goes into eventLogSender, and the
 * ActivityTracker goes into foregroundMainActivityMonitor.
 */
package com.linecorp.lorlevik;

import app.activitytracker.ActivityTracker;
import app.analytics.LorleVikAnalytics;
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor;

public final class MainActivityFieldInjector {

  public static void injectTrackingSender(
      MainActivity mainActivity, AnalyticsTraceMonitor trackingSender) {
    mainActivity.tracker = trackingSender;
  }

  public static void injectSessionManager(
      MainActivity mainActivity, LorleVikAnalytics eventLogSender) {
    mainActivity.eventLogSender = eventLogSender;
  }

  public static void injectTabCoordinator(
      MainActivity mainActivity, ActivityTracker foregroundMainActivityMonitor) {
    mainActivity.foregroundMainActivityMonitor = foregroundMainActivityMonitor;
  }
}
