/*
 * Provides the AnalyticsLogger from a context. The context goes to
 * AppModule.provideEventLogSender, which throws on a null context before any logger is built.
 */
package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import android.content.Context;

import com.linecorp.lorlevik.tracking.AnalyticsLogger;

public final class EventLogSenderFactory implements Provider {
  /**
   * Delegates to AppModule.instance and passes the logger to checkNotNullFromProvides first.
   */
  public static AnalyticsLogger proxyProvideEventLogSender(Context context) {
    AnalyticsLogger eventLogSender = AppModule.instance.provideEventLogSender(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(eventLogSender);
    return eventLogSender;
  }
}
