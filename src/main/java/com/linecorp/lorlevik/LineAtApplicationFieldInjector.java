/*
 * Static setters that each assign one injected dependency to one LineAtApplication field. Values
 * are stored as given, with no null check. Several method and parameter names do not match the
 * field they write, so go by the assigned field.
 */
package com.linecorp.lorlevik;

import app.activitytracker.ActivityTracker;
import app.activitytracker.AppLaunchStateMonitor;
import app.debug.DebugHttpConfig;
import app.work.WorkerFactory;
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor;
import com.linecorp.lorlevik.tracking.UtsLogSender;

public final class LineAtApplicationFieldInjector {

  /**
   * Writes analyticsTraceMonitor.
   */
  public static void injectTrackingSender(
      LineAtApplication lineAtApplication, AnalyticsTraceMonitor trackingSender) {
    lineAtApplication.analyticsTraceMonitor = trackingSender;
  }

  /**
   * Writes appLaunchStateMonitor.
   */
  public static void injectCallbackRegistry(
      LineAtApplication lineAtApplication, AppLaunchStateMonitor callbackRegistry) {
    lineAtApplication.appLaunchStateMonitor = callbackRegistry;
  }

  /**
   * The DebugHttpConfig goes into debugWrapper.
   */
  public static void injectNetworkClient(
      LineAtApplication lineAtApplication, DebugHttpConfig networkClient) {
    lineAtApplication.debugWrapper = networkClient;
  }

  /**
   * Writes foregroundMainActivityMonitor.
   */
  public static void injectTabCoordinator(
      LineAtApplication lineAtApplication, ActivityTracker foregroundMainActivityMonitor) {
    lineAtApplication.foregroundMainActivityMonitor = foregroundMainActivityMonitor;
  }

  /**
   * Writes logSender.
   */
  public static void injectUtsLogSender(
      LineAtApplication lineAtApplication, UtsLogSender logSender) {
    lineAtApplication.logSender = logSender;
  }

  /**
   * Stores the WorkerFactory in workerFactory.
   */
  public static void injectLifecycleTracker(
      LineAtApplication lineAtApplication, WorkerFactory workerFactory) {
    lineAtApplication.workerFactory = workerFactory;
  }
}
