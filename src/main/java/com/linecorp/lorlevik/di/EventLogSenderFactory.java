package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import android.content.Context;

import com.linecorp.lorlevik.tracking.AnalyticsLogger;

public final class EventLogSenderFactory implements Provider {
  /**
   * Delegates to AppModule.instance and passes the logger to g.b.e_2.d first.
   */
  public static AnalyticsLogger proxyProvideEventLogSender(Context context) {
    AnalyticsLogger eventLogSender = AppModule.instance.provideEventLogSender(context);
    g.b.e_2.d(eventLogSender);
    return eventLogSender;
  }
}
