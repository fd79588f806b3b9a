package com.linecorp.lorlevik;

import app.analytics.LorleVikAnalytics;

public final class InAppBrowserActivityFieldInjector {

  /**
   * Despite its name, this assigns the analytics instance to browserPresenter.
   */
  public static void injectBrowserSessionManager(
      InAppBrowserActivity inAppBrowserActivity, LorleVikAnalytics browserPresenter) {
    inAppBrowserActivity.browserPresenter = browserPresenter;
  }
}
