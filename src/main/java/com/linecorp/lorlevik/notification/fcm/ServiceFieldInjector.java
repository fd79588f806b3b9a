/*
 * Static setters that write an ActivityTracker and a UtsLogSender straight into a
 * LineAtFirebaseMessagingService's fields, storing whatever value is passed, null included.
 */
package com.linecorp.lorlevik.notification.fcm;

import app.activitytracker.ActivityTracker;

import com.linecorp.lorlevik.tracking.UtsLogSender;

/**
 * Sets the injected fields of {@link LineAtFirebaseMessagingService}.
 */
public final class ServiceFieldInjector {

    public static void setHandler(LineAtFirebaseMessagingService service, ActivityTracker handler) {
        service.handler = handler;
    }

    public static void setUtsLogSender(LineAtFirebaseMessagingService service, UtsLogSender utsLogSender) {
        service.utsLogSender = utsLogSender;
    }

}
