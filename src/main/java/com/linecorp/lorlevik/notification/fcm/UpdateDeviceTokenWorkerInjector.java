/*
 * Adds no members of its own to g2.b_2; it only fixes its type argument to
 * UpdateNotificationDeviceTokenWorker.
 */
package com.linecorp.lorlevik.notification.fcm;

public interface UpdateDeviceTokenWorkerInjector
        extends g2.b_2<UpdateNotificationDeviceTokenWorker> {

}
