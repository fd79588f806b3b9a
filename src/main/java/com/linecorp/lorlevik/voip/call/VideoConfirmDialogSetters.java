package com.linecorp.lorlevik.voip.call;

import analytics.EventLogSender;

/**
 * Must run before the dialog resumes, because getEventLogSender throws while the field is null.
 */
public final class VideoConfirmDialogSetters {
    public static void setEventLogSender(
            VideoConfirmDialogFragment instance,
            EventLogSender eventLogSender) {
        instance.eventLogSender = eventLogSender;
    }

}
