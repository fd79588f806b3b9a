package com.linecorp.uts.android;

import analytics.AnalyticsEvent;

/**
 * An event waiting in the dispatcher's queue with its serialized form.
 */
public final class QueuedEvent {
    public final AnalyticsEvent event;
    public final byte[] payload;

    public QueuedEvent(AnalyticsEvent event, byte[] payload) {
        this.event = event;
        this.payload = payload;
    }
}
