/*
 * Callback through which the service component fills the fields of a
 * LineAtFirebaseMessagingService.
 */
package com.linecorp.lorlevik.notification.fcm;

public interface LineAtMessagingServiceInjector {

    void injectService(LineAtFirebaseMessagingService service);
}
