/*
 * Static setters that write injected dependencies straight into a LineAtFirebaseMessagingService.
 * Each method assigns exactly one field, so those fields must be visible from this package.
 */
package com.linecorp.lorlevik.fcm;

import com.linecorp.lorlevik.ShiftedTimeProvider;
import com.linecorp.lorlevik.activity.ActivityTracker;
import com.linecorp.lorlevik.tracking.UtsLogSender;

public final class LineAtFcmServiceFieldInjector {
    /**
     * Overwrites any value already in the field; a null argument is stored as is.
     */
    public static void injectForegroundMainActivityMonitor(LineAtFirebaseMessagingService service, ActivityTracker foregroundMainActivityMonitor) {
        service.foregroundMainActivityMonitor = foregroundMainActivityMonitor;
    }

    public static void injectOaCallMessageBaseTimeProvider(LineAtFirebaseMessagingService service, ShiftedTimeProvider oaCallMessageBaseTimeProvider) {
        service.oaCallMessageBaseTimeProvider = oaCallMessageBaseTimeProvider;
    }

    public static void injectUtsLogSender(LineAtFirebaseMessagingService service, UtsLogSender utsLogSender) {
        service.utsLogSender = utsLogSender;
    }
}
