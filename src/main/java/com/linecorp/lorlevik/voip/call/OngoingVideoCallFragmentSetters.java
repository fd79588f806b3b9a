/*
 * Static helpers that write the session starter and the analytics logger straight into a
 * fragment's fields, so a fragment can be given these dependencies from outside.
 */
package com.linecorp.lorlevik.voip.call;

import analytics2.AnalyticsLogger;
import app.voip.session.CallSessionStarter;

public final class OngoingVideoCallFragmentSetters {
    public static final void setCallSession(OngoingVideoCallFragment ongoingVideoCallFragment, CallSessionStarter sessionManager) {
        ongoingVideoCallFragment.sessionManager = sessionManager;
    }

    /**
     * The parameter is named trackingEventLogSender but has the type AnalyticsLogger.
     */
    public static final void setEventLogSender(OngoingVideoCallFragment ongoingVideoCallFragment, AnalyticsLogger trackingEventLogSender) {
        ongoingVideoCallFragment.eventLogSender = trackingEventLogSender;
    }
}
