package com.linecorp.lorlevik.voip.call;

import analytics.TrackingEventLogSender;
import app.voipcall.SessionManager;

/**
 * Assign the fragment's fields directly with no null checks. Call them before the fragment reads
 * these fields.
 */
public final class OngoingVideoCallFragmentSetters {
    public static final void setCallSession(OngoingVideoCallFragment ongoingVideoCallFragment, SessionManager sessionManager) {
        ongoingVideoCallFragment.sessionManager = sessionManager;
    }

    public static final void setEventLogSender(OngoingVideoCallFragment ongoingVideoCallFragment, TrackingEventLogSender trackingEventLogSender) {
        ongoingVideoCallFragment.eventLogSender = trackingEventLogSender;
    }
}
