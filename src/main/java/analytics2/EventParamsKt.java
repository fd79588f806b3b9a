/*
 * Adds an "action" parameter to a TemporaryEvent builder and returns what putParam gives back,
 * failing if that is null.
 */
package analytics2;

import analytics.AnalyticsEvent;
import analytics.event.TemporaryEvent;
import kotlin.jvm.internal.Intrinsics;

public final class EventParamsKt {
    public static final AnalyticsEvent.EventBuilder withAction(TemporaryEvent.Builder builder, String action) {
        AnalyticsEvent.EventBuilder withParams = builder.putParam("action", action);
        Intrinsics.checkNotNullExpressionValue(withParams, "withParams(...)");
        return withParams;
    }
}
