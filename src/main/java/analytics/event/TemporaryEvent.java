/*
 * Temporary analytics event: its builder returns itself from self(), and its constructor passes
 * that builder to the base event; the type name is "temporary".
 */
package analytics.event;

import analytics.AnalyticsEvent;

public final class TemporaryEvent extends AnalyticsEvent {

    public static final class Builder extends AnalyticsEvent.EventBuilder {
        @Override
        public final AnalyticsEvent.EventBuilder self() {
            return this;
        }
    }

    public TemporaryEvent(AnalyticsEvent.EventBuilder eventBuilder) {
        super(eventBuilder);
    }

    @Override
    public final String eventType() {
        return "temporary";
    }
}
