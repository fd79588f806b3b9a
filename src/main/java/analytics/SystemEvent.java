/*
 * System events carry only the base fields and report their type as system; SystemBuilder just
 * returns itself for chaining.
 */
package analytics;

public final class SystemEvent extends AnalyticsEvent {
    public SystemEvent(EventBuilder builder) {
        super(builder);
    }

    @Override
    public final String eventType() {
        return "system";
    }

    public static final class SystemBuilder extends EventBuilder {
        public SystemBuilder() {
        }

        @Override
        public final EventBuilder self() {
            return this;
        }
    }
}
