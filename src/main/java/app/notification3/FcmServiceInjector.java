/*
 * Injection entry point that the service component must implement so FcmServiceBase can populate
 * the messaging service.
 */
package app.notification3;

import com.linecorp.lorlevik.notification.fcm.LorleVikFirebaseMessagingService;

public interface FcmServiceInjector {
    void inject(LorleVikFirebaseMessagingService lorleVikFirebaseMessagingService);
}
