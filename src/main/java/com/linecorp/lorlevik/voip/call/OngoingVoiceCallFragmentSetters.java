/*
 * Static setters that write an analytics logger and a call session starter straight into an
 * OngoingVoiceCallFragment's fields; each setter sets one field and throws if the instance is
 * null.
 */
package com.linecorp.lorlevik.voip.call;

import analytics2.AnalyticsLogger;
import app.voip.session.CallSessionStarter;

public final class OngoingVoiceCallFragmentSetters {
    public static void setEventLogSender(
            OngoingVoiceCallFragment instance,
            AnalyticsLogger eventLogSender) {
        instance.eventLogSender = eventLogSender;
    }

    public static void setSessionManager(
            OngoingVoiceCallFragment instance,
            CallSessionStarter sessionManager) {
        instance.sessionManager = sessionManager;
    }

}
