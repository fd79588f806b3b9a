/*
 * Single method that fills a messaging service's dependencies in one call.
 */
package com.linecorp.lorlevik.fcm;

public interface LineAtFcmServiceInjector {
    void injectService(LineAtFirebaseMessagingService service);
}
