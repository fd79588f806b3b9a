/*
 * Fills the fields of call, picture-in-picture, notification and messaging services from the
 * application component's providers. The two call services also get a LorleVikCallAppInfoProvider
 * built from the application module's context, which first goes through
 * MediaUtils.checkContextNonNull. Each method only writes fields and keeps no state beyond the
 * application component reference.
 */
package app.core2;

import android.content.Context;

import app.aldatro.MediaUtils;

import app.voip.session.LorleVikCallAppInfoProvider;

import com.linecorp.lorlevik.notification.fcm.LorleVikFirebaseMessagingService;
import com.linecorp.lorlevik.voip.pip.PipService;
import com.linecorp.lorlevik.voip.service.LorleVikCallService;
import com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14;
import com.linecorp.lorlevik.voip.service.LorleVikOngoingCallNotificationService;

public final class ServiceMembersInjector extends BaseSettingsScreen {
    public final ApplicationComponent applicationComponent;

    public ServiceMembersInjector(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public final void injectPipService(PipService injector) {
        // Field names differ by service: trackingEventLogSender here and in LorleVikCallService
        // takes the same analytics tracker that fragments store as eventLogSender.
        injector.sessionManager = this.applicationComponent.callReceiverDependency.get();
        injector.trackingEventLogSender = this.applicationComponent.analyticsTracker.get();
    }

    @Override
    public final void injectAndroid14Service(LorleVikCallServiceAndroid14 injector) {

        injector.sessionManager = this.applicationComponent.callReceiverDependency.get();
        // Unlike LorleVikCallService, the Android 14 service gets no tracking event log sender.
        injector.connectionStorage = this.applicationComponent.callSettingsStorage.get();

        Context context = this.applicationComponent.applicationModule.context;
        MediaUtils.checkContextNonNull(context);
        // A new LorleVikCallAppInfoProvider is made on each injection, unlike the fields above,
        // which come from providers.
        injector.applicationStringProvider =
                new LorleVikCallAppInfoProvider(
                        context
                );
    }

    @Override
    public final void injectCallService(LorleVikCallService injector) {

        injector.sessionManager = this.applicationComponent.callReceiverDependency.get();
        injector.connectionStorage = this.applicationComponent.callSettingsStorage.get();
        injector.trackingEventLogSender = this.applicationComponent.analyticsTracker.get();

        // The context is read from applicationModule on every injection rather than stored in this
        // class.
        Context context = this.applicationComponent.applicationModule.context;
        MediaUtils.checkContextNonNull(context);
        injector.applicationStringProvider =
                new LorleVikCallAppInfoProvider(
                        context
                );
    }

    @Override
    public final void injectOngoingNotificationService(
            LorleVikOngoingCallNotificationService injector
    ) {
        // The notification service takes only the session manager.
        injector.sessionManager = this.applicationComponent.callReceiverDependency.get();
    }

    @Override
    public final void inject(LorleVikFirebaseMessagingService injector) {

        injector.foregroundMainActivityMonitor =
                this.applicationComponent.foregroundMonitor.get();
        injector.utsLogSender = this.applicationComponent.utsLogSender.get();
        injector.requestUtsBackgroundTask = this.applicationComponent.contextFunction.get();
    }
}
