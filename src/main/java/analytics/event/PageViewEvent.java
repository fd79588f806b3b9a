/*
 * Page view analytics event whose constructor passes no builder and whose string form appends four
 * screen fields, each written as the text null.
 */
package analytics.event;

import analytics.AnalyticsEvent;

public final class PageViewEvent extends AnalyticsEvent {
    @Override
    public final String eventType() {
        return "pageview";
    }

    @Override
    public final String toString() {
        return "{" + toJsonBody() + ",\"ScreenName\":\"null\",\"ScreenTitle\":\"null\",\"ScreenUrl\":\"null\",\"ScreenReferrer\":\"null\"}";
    }

    protected PageViewEvent() {
        super(null);
    }
}
