package com.linecorp.lorlevik.voip.call;

import analytics.EventLogSender;
import app.voipcall.SessionManager;

/**
 * Writes the injected fields directly. Both must be set before onViewCreated, because their
 * getters throw while a field is null.
 */
public final class OngoingVoiceCallFragmentSetters {
    public static void setEventLogSender(
            OngoingVoiceCallFragment instance,
            EventLogSender eventLogSender) {
        instance.eventLogSender = eventLogSender;
    }

    public static void setSessionManager(
            OngoingVoiceCallFragment instance,
            SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

}
