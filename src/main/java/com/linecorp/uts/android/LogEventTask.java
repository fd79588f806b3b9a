/*
 * Runnable that hands one event to Uts.logEvent on whatever thread runs it.
 */
package com.linecorp.uts.android;

import analytics.AnalyticsEvent;

public final class LogEventTask implements Runnable {
    public final AnalyticsEvent event;

    public LogEventTask(final AnalyticsEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        Uts.logEvent(event);
    }
}
