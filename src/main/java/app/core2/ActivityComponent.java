package app.core2;

import javax.inject.Provider;
import app.troubleshooting.TroubleshootingTestUseCase;
import app.troubleshooting.repository.DiagnosticProbes;
import app.troubleshooting.repository.NotificationSender;
import app.troubleshooting.repository.TokenValidator;

import mc.j0_2;

/**
 * Activity-level component. Its providers read application bindings through component and the one
 * activity binding, repositoryProvider, through module.
 */
public final class ActivityComponent extends AbstractListHost {
    public final ActivityProviderSwitch analyticsProvider;
    public final ActivityProviderSwitch helpProvider;
    public final ActivityProviderSwitch notificationProvider;
    public final ActivityProviderSwitch reportProvider;
    public final Provider<TroubleshootingTestUseCase> repositoryProvider;
    public final ActivityProviderSwitch settingsProvider;
    public final ActivityProviderSwitch tokenProvider;

    public static final class ProviderIds {
        public static final int ZERO = 0;
    }

    public ActivityComponent(ApplicationComponent applicationComponent, EditorComponent editorComponent) {
        ActivityComponent activityComponent = this;
        ApplicationComponent applicationComponent2 = applicationComponent;
        this.analyticsProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 0);
        this.settingsProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 1);
        this.tokenProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 2);
        // Only id 4 is wrapped and kept as a field, because id 3 reads it. Id 3 reads it only when
        // get() runs, so creating id 4 first is not required.
        this.repositoryProvider = fr.a_2.a(new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 4));
        this.reportProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 3);
        this.notificationProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 5);
        this.helpProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 6);
    }

    @Override
    public final fr.b_2 getWorkerFactoryMap() {
        // The 6 matches the six entries added below. Id 4 is not in this map and is reached only
        // through repositoryProvider.
        ab.c_2.e(6, "expectedSize");
        // Providers keyed by the class name they are looked up with
        mc.s_2.a_2 providers = new mc.s_2.a_2<>(6);
        // The keys are strings, so renaming a target class still compiles but breaks the lookup.
        providers.b("an.b", this.analyticsProvider);
        providers.b("nn.h", this.settingsProvider);
        providers.b("wn.b", this.tokenProvider);
        providers.b("wn.c", this.reportProvider);
        providers.b("wn.g", this.notificationProvider);
        providers.b("lo.g", this.helpProvider);
        j0_2 providerMap = providers.a();
        return new fr.b_2<>(providerMap);
    }

    @Override
    public final j0_2 getEmptyMap() {
        return j0_2.d0;
    }

    public static final class ActivityProviderSwitch<InjectType> implements Provider<InjectType> {
        public final ApplicationComponent component;
        public final ActivityComponent module;
        public final int providerId;

        public ActivityProviderSwitch(ApplicationComponent applicationComponent, ActivityComponent activityComponent, int providerId) {
            this.component = applicationComponent;
            this.module = activityComponent;
            this.providerId = providerId;
        }

        @Override
        public final InjectType get() {
            ApplicationComponent applicationComponent = this.component;
            int i = this.providerId;
            if (i == 0) {
                return (InjectType) new an.b_2(applicationComponent.beaconScanCallbacks.get());
            } else if (i == 1) {
                return (InjectType) new nn.h_2(applicationComponent.analyticsTracker.get());
            } else if (i == 2) {
                return (InjectType) new wn.b_2(applicationComponent.screenEventHub.get());
            } else {
                if (i == 3) {
                    // Takes repositoryProvider from module, the activity component, and everything
                    // else from the application component.
                    return (InjectType) new wn.c_2(this.module.repositoryProvider.get(), applicationComponent.troubleshootingDataStore.get(), applicationComponent.screenEventHub.get());
                } else if (i == 4) {
                    DiagnosticProbes diagnosticProbes = applicationComponent.diagnosticProbes.get();
                    TokenValidator tokenValidator = applicationComponent.tokenValidator.get();
                    NotificationSender notificationSender = applicationComponent.notificationSender.get();
                    bt.n_2.f(diagnosticProbes, "deviceNotificationRepository");
                    bt.n_2.f(tokenValidator, "remoteNotificationRepository");
                    bt.n_2.f(notificationSender, "testNotificationRepository");
                    return (InjectType) new TroubleshootingTestUseCase(diagnosticProbes, tokenValidator, notificationSender);
                } else if (i == 5) {
                    return (InjectType) new wn.g_2(applicationComponent.tokenValidator.get(), applicationComponent.screenEventHub.get());
                } else if (i == 6) {
                    return (InjectType) new lo.g_2(applicationComponent.whitelistSource.get(), applicationComponent.ioComponent.get(), applicationComponent.notificationRepository.get());
                } else {
                    throw new AssertionError(i);
                }
            }
        }
    }
}
