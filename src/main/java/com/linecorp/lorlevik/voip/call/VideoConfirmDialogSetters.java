/*
 * A single static setter writes an analytics logger into a VideoConfirmDialogFragment's
 * eventLogSender field, with no null check on either argument.
 */
package com.linecorp.lorlevik.voip.call;

import analytics2.AnalyticsLogger;

public final class VideoConfirmDialogSetters {
    public static void setEventLogSender(
            VideoConfirmDialogFragment instance,
            AnalyticsLogger eventLogSender) {
        instance.eventLogSender = eventLogSender;
    }

}
