/*
 * Targets API 34; OngoingCallNotificationServiceBase.onCreate casts its component to this
 * interface and passes itself in for injection.
 */
package app.voip.service;

import android.annotation.TargetApi;

import com.linecorp.lorlevik.voip.service.LorleVikOngoingCallNotificationService;

@TargetApi(34)
public interface OngoingNotificationServiceInjector {

    void injectOngoingNotificationService(LorleVikOngoingCallNotificationService service);

}
