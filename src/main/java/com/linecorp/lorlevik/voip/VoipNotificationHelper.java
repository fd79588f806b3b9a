/*
 * Shows a call notification from the call service. For an ongoing call it first tries to start the
 * ongoing-call foreground service. It then builds the notification, keeps it and its display info
 * in static fields, and calls cancelOldNotifications. It posts the new notification itself only
 * when no foreground service was started. Finally it queues an update through
 * VoIpNotificationUpdateWorker. The static fields are shared across the process, so each call
 * replaces what the previous one kept. The Firebase trace is created when the class loads and is
 * not started in this code.
 */
package com.linecorp.lorlevik.voip;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Intent;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.linecorp.lorlevik.notification.NotificationChannels.ChannelSpec;
import com.linecorp.lorlevik.notification.VoIpNotificationUpdateWorker;
import com.linecorp.lorlevik.voip.push.CallNotificationBuilder;
import com.linecorp.lorlevik.voip.push.CallPushType;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;
import com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14;
import com.linecorp.lorlevik.voip.service.LorleVikOngoingCallNotificationService;

import app.notification2.NotificationDisplayUtility;

import z2.o_2;

@TargetApi(34)
public final class VoipNotificationHelper {
    /**
     * Holds the most recently built call notification; null until the first call.
     */
    public static Notification notification = null;
    public static OaCallDisplayInfo displayInfo = null;
    public static final Trace trace;
    public static void showCallNotification(LorleVikCallServiceAndroid14 service, OaCallDisplayInfo callDisplayInfo, CallPushType callPushType, ChannelSpec voipMessage) {
        // Ends true only when the push type is ONGOING and startForegroundService did not throw.
        boolean startedForeground = false;
        if(callPushType == CallPushType.ONGOING) {
            startedForeground = true;
            LorleVikOngoingCallNotificationService.Companion.getClass();
            Intent serviceIntent = new Intent(service, LorleVikOngoingCallNotificationService.class);

            try {
                // Any exception clears the flag, so the notification is still posted directly
                // below.
                service.startForegroundService(serviceIntent);
            } catch (Exception e) {
                startedForeground = false;
            }
        }
        // The channel spec's id is used here and is passed to the update worker as its message id.
        Notification builtNotification = CallNotificationBuilder.buildCallNotification(service, callDisplayInfo, callPushType, voipMessage.getId(), null);
        notification = builtNotification;
        displayInfo = callDisplayInfo;
        NotificationDisplayUtility utility = NotificationDisplayUtility.INSTANCE;
        o_2 notificationManager = new o_2(service);
        utility.getClass();
        NotificationDisplayUtility.cancelOldNotifications(service, notificationManager, null);
        // Post the notification directly only when the foreground service was not started
        if(!startedForeground) {
            NotificationDisplayUtility.postNotification(service, null, 110000, builtNotification);
        }

        VoIpNotificationUpdateWorker.Companion companion = VoIpNotificationUpdateWorker.Companion;
        String messageId = voipMessage.getId();
        // The built notification's when value is passed to the worker along with the same display
        // info and push type.
        long when = builtNotification.when;
        companion.getClass();
        VoIpNotificationUpdateWorker.Companion.enqueueUpdate(service, callDisplayInfo, callPushType, messageId, when);
    }

    static {
        trace = FirebasePerformance.getInstance().newTrace("voip_connect");
    }
}
