/*
 * Supplies view models and a troubleshooting use case for an activity from the application
 * component's providers. Seven ActivityProviderSwitch objects, ids 0 to 6, each build one type
 * when get() is called. getWorkerFactoryMap exposes six of them, keyed by view-model class name.
 * Id 4, the use case, is kept out of that map and is reached only through case 3, which passes it
 * to TroubleshootingMainViewModel.
 */
package app.core2;

import app.filepicker2.PickerConfirmViewModel;
import app.troubleshoot.viewmodel.TroubleshootingMainViewModel;
import app.troubleshooting.TroubleshootingTestUseCase;
import app.troubleshooting.repository.DiagnosticProbes;
import app.troubleshooting.repository.NotificationSender;
import app.troubleshooting.repository.TokenValidator;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.troubleshoot.viewmodel.TroubleShootingNavigatorViewModel;
import app.troubleshoot.viewmodel.TroubleshootingViewModel;
import app.whitelist.WhitelistedDomainsViewModel;
import common.Checks;
import inject.InjectableProvider;
import inject.ScopedProvider;

import viewmodel.BeaconViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every provider field is final and set once in the constructor. The ids used here belong to
 * ActivityProviderSwitch only and have no link to ApplicationComponent's ids.
 */
public final class ActivityComponent extends AbstractListHost {
    public final ActivityProviderSwitch analyticsProvider;
    public final ActivityProviderSwitch helpProvider;
    public final ActivityProviderSwitch notificationProvider;
    public final ActivityProviderSwitch reportProvider;
    /**
     * The only provider here wrapped by ScopedProvider.wrap. Case 3 reads it through module, so
     * TroubleshootingMainViewModel gets its use case through this wrapper rather than through a
     * bare switch.
     */
    public final InjectableProvider<TroubleshootingTestUseCase> repositoryProvider;
    public final ActivityProviderSwitch settingsProvider;
    public final ActivityProviderSwitch tokenProvider;

    public static final class ProviderIds {
        public static final int ZERO = 0;
    }

    /**
     * Each switch captures the application component and this component. Ids are assigned out of
     * order, with 4 set before 3. This is harmless because case 3 reads repositoryProvider only
     * inside get(), so no provider may be asked for a value before this constructor returns.
     */
    public ActivityComponent(ApplicationComponent applicationComponent, ViewModelComponentImpl editorComponent) {
        ActivityComponent activityComponent = this;
        ApplicationComponent applicationComponent2 = applicationComponent;
        this.analyticsProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 0);
        this.settingsProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 1);
        this.tokenProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 2);
        this.repositoryProvider = ScopedProvider.wrap(new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 4));
        this.reportProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 3);
        this.notificationProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 5);
        this.helpProvider = new ActivityProviderSwitch<>(applicationComponent2, activityComponent, 6);
    }

    @Override
    public final Map<String, InjectableProvider<?>> getWorkerFactoryMap() {
        // 6 is the number of entries put below.
        Checks.checkNonNegative(6, "expectedSize");
        // Providers keyed by the class name they are looked up with
        Map<String, InjectableProvider<?>> providers = new LinkedHashMap<>(6);
        providers.put(BeaconViewModel.class.getName(), this.analyticsProvider);
        providers.put(PickerConfirmViewModel.class.getName(), this.settingsProvider);
        providers.put(TroubleShootingNavigatorViewModel.class.getName(), this.tokenProvider);
        providers.put(TroubleshootingMainViewModel.class.getName(), this.reportProvider);
        providers.put(TroubleshootingViewModel.class.getName(), this.notificationProvider);
        providers.put(WhitelistedDomainsViewModel.class.getName(), this.helpProvider);
        return providers;
    }

    @Override
    public final Map<String, ?> getEmptyMap() {
        return Collections.emptyMap();
    }

    /**
     * Dispatches on providerId to build one binding. component supplies application-level
     * dependencies, and module supplies the activity-level repositoryProvider.
     */
    public static final class ActivityProviderSwitch<InjectType> implements InjectableProvider<InjectType> {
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
                return (InjectType) new BeaconViewModel(applicationComponent.beaconScanCallbacks.get());
            } else if (i == 1) {
                return (InjectType) new PickerConfirmViewModel(applicationComponent.analyticsTracker.get());
            } else if (i == 2) {
                return (InjectType) new TroubleShootingNavigatorViewModel(applicationComponent.screenEventHub.get());
            } else if (i == 3) {
                // Combines this component's use-case provider with two application bindings.
                // screenEventHub is also read by cases 2 and 5.
                return (InjectType) new TroubleshootingMainViewModel(this.module.repositoryProvider.get(), applicationComponent.troubleshootingDataStore.get(), applicationComponent.screenEventHub.get());
            } else if (i == 4) {
                DiagnosticProbes diagnosticProbes = applicationComponent.diagnosticProbes.get();
                TokenValidator tokenValidator = applicationComponent.tokenValidator.get();
                NotificationSender notificationSender = applicationComponent.notificationSender.get();
                // Each check throws NullPointerException naming the given string if its dependency
                // came back null, so the use case is never built with a missing part.
                Intrinsics.checkNotNullParameter(diagnosticProbes, "deviceNotificationRepository");
                Intrinsics.checkNotNullParameter(tokenValidator, "remoteNotificationRepository");
                Intrinsics.checkNotNullParameter(notificationSender, "testNotificationRepository");
                return (InjectType) new TroubleshootingTestUseCase(diagnosticProbes, tokenValidator, notificationSender);
            } else if (i == 5) {
                return (InjectType) new TroubleshootingViewModel(applicationComponent.tokenValidator.get(), applicationComponent.screenEventHub.get());
            } else if (i == 6) {
                return (InjectType) new WhitelistedDomainsViewModel(applicationComponent.whitelistSource.get(), applicationComponent.appUrlRepository.get(), applicationComponent.analyticsTraceMonitor.get());
            } else {
                // Reachable only for an id outside 0 to 6, and this class's constructor never
                // creates such an id.
                throw new AssertionError(i);
            }
        }
    }
}
