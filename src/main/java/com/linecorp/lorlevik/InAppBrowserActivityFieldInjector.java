/*
 * Static helper that stores the given AnalyticsLogger, as passed, in the activity's
 * browserPresenter field.
 */
package com.linecorp.lorlevik;

import analytics2.AnalyticsLogger;

public final class InAppBrowserActivityFieldInjector {

  public static void injectBrowserSessionManager(
      InAppBrowserActivity inAppBrowserActivity, AnalyticsLogger browserPresenter) {
    inAppBrowserActivity.browserPresenter = browserPresenter;
  }
}
