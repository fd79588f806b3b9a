/*
 * Root dependency graph for the application. It creates one provider per binding, resolves each
 * one through ProviderSwitch.get(), and uses the results to inject the application object and the
 * call receiver. A binding fetches the bindings it needs from sibling fields when get() runs, so
 * one value can pull in a chain. For example, voipLogService (8) needs retrofitBuilder (9), which
 * needs debugOptionsStub (6), analyticsTracker (10) and sessionCookieReader (12), and
 * analyticsTracker in turn needs firebaseAnalytics (11). Six ids build worker factories, which
 * injectApplication registers by worker class name.
 */
package app.core2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.linecorp.lorlevik.LorleVikApplication;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.notification.UpdateNotificationIconWorker;
import com.linecorp.lorlevik.notification.UtsBackgroundExecuteWorker;
import com.linecorp.lorlevik.notification.fcm.UpdateNotificationDeviceTokenWorker;
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingRemoteNotificationRepositoryImpl;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingDataStore;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingSettingsProvider;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingTestNotificationRepositoryImpl;
import com.linecorp.lorlevik.voip.CallSettingsStorage;
import com.linecorp.lorlevik.voip.push.OaCallReceiver;
import com.linecorp.lorlevik.voip.worker.SendCallLogsWorker;
import com.linecorp.lorlevik.voip.worker.SendRejectCallInfoWorker;

import analytics2.AnalyticsLogger;
import analytics2.UtsLogSender;

import app.bridge.NoneCachedUrlsStore;
import app.debug.DebugOptionsStub;
import app.fileupload.FileUploadApiClient;
import app.fileupload.FilePickerPreferences;
import app.fileupload.FileUploadApi;
import app.filepicker.UploadEventSender;
import app.monitor.AppLaunchStateMonitor;
import app.monitor.ForegroundMainActivityMonitor;
import app.navigation.ScreenEventHub;
import app.notification.UtsBackgroundScheduler;
import app.notification2.NotificationDirectPushEvent;
import app.notification3.NotificationDeviceTokenApi;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import app.notification3.NotificationDeviceTokenRepository;
import app.troubleshooting.api.TroubleshootingApi;
import app.troubleshooting.api.TroubleshootingApiClient;
import app.troubleshooting.repository.DiagnosticProbes;
import app.troubleshooting.repository.NotificationSender;
import app.troubleshooting.repository.TokenValidator;
import app.util4.SessionCookieReader;
import app.voip.CallSessionApi;
import app.voip.CallSessionService;
import app.voip.OctetStreamConverterFactory;
import app.voip.VoipLogApi;
import app.voip.VoipLogService;
import app.voip.session.CallSessionStarter;
import auth.login.UserIdDataStore;
import auth.login.UserIdEncryptedSharedPreferences;
import beacon.RadioStatusChecker;
import line.beacon.BeaconScanCallbacks;
import httpclient.RetrofitBuilder;
import io.AppUrlRepository;
import app.whitelist.WhitelistApi;
import app.whitelist.WhitelistSource;
import app.whitelist.WhitelistedDomainsRepositoryImpl;
import provider.SwitchingProviders;

import java.io.File;

import com.google.gson.Gson;
import okhttp3.Cache;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import common.Checks;
import components.ServiceComponentHolder;
import context.ContextHolder;
import inject.InjectableProvider;
import inject.ScopedProvider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Root component for the application. Each field holds one binding, and its numeric id matches the
 * case in ProviderSwitch.get() that builds the same type; for example, firebasePerformance uses 1 and
 * case 1 returns FirebasePerformance.getInstance(). Every id from 0 to 37 is used exactly once.
 */
public final class ApplicationComponent extends BaseApplicationComponent {
    /**
     * Kept so the builder methods can pass this component to the holders they create.
     */
    public final ApplicationComponent self = this;
    /**
     * Source of the Context that most ProviderSwitch cases read and null-check before use.
     */
    public final ContextHolder applicationModule;
    public final InjectableProvider<FirebasePerformance> firebasePerformance;
    public final InjectableProvider<AnalyticsTraceMonitor> analyticsTraceMonitor;
    public final InjectableProvider<AppLaunchStateMonitor> appLaunchStateMonitor;
    public final InjectableProvider<ForegroundMainActivityMonitor> foregroundMonitor;
    public final InjectableProvider<UserIdEncryptedSharedPreferences> userIdEncryptedSharedPreferences;
    public final InjectableProvider<UtsLogSender> utsLogSender;
    public final InjectableProvider<DebugOptionsStub> debugOptionsStub;
    public final InjectableProvider<FirebaseAnalytics> firebaseAnalytics;
    public final InjectableProvider<AnalyticsLogger> analyticsTracker;
    public final InjectableProvider<SessionCookieReader> sessionCookieReader;
    public final InjectableProvider<RetrofitBuilder> retrofitBuilder;
    public final InjectableProvider<VoipLogService> voipLogService;
    /**
     * The six Object-typed providers (ids 7, 13, 15, 18, 19 and 20) are each wrapped by
     * ScopedProvider.wrap. They become the values of injectApplication's worker map.
     */
    public final InjectableProvider<Object> sendCallLogsWorkerFactory;
    public final InjectableProvider<CallSessionService> callSessionService;
    public final InjectableProvider<Object> sendRejectCallInfoWorkerFactory;
    public final InjectableProvider<NotificationDeviceTokenApi> notificationDeviceTokenApi;
    public final InjectableProvider<NotificationDeviceTokenRepository> notificationDeviceTokenRepository;
    public final InjectableProvider<Object> updateDeviceTokenWorkerFactory;
    public final InjectableProvider<Object> updateNotificationIconWorkerFactory;
    public final InjectableProvider<Object> utsBackgroundExecuteWorkerFactory;
    public final InjectableProvider<Object> voIpNotificationUpdateWorkerFactory;
    public final InjectableProvider<CallSessionStarter> callReceiverDependency;
    public final InjectableProvider<CallSettingsStorage> callSettingsStorage;
    public final InjectableProvider<UploadEventSender> uploadEventSender;
    public final InjectableProvider<NoneCachedUrlsStore> cachedUrlsStore;
    public final InjectableProvider<UserIdDataStore> userIdDataStore;
    public final InjectableProvider<AppUrlRepository> appUrlRepository;
    public final InjectableProvider<FileUploadApiClient> fileUploadApiClient;
    public final InjectableProvider<FilePickerPreferences> filePickerPreferences;
    public final InjectableProvider<BeaconScanCallbacks> beaconScanCallbacks;
    public final InjectableProvider<ScreenEventHub> screenEventHub;
    public final InjectableProvider<DiagnosticProbes> diagnosticProbes;
    public final InjectableProvider<TroubleshootingApiClient> troubleshootingApiClient;
    public final InjectableProvider<TokenValidator> tokenValidator;
    public final InjectableProvider<NotificationSender> notificationSender;
    public final InjectableProvider<TroubleshootingDataStore> troubleshootingDataStore;
    public final InjectableProvider<WhitelistSource> whitelistSource;
    public final InjectableProvider<at.l_2<Context, kotlin.Unit>> contextFunction;

    /**
     * Ids are not assigned in numeric order. Each case reads sibling fields only when its get()
     * runs, so every field must be set before any provider here is asked for a value.
     */
    public ApplicationComponent(ContextHolder contextHolder) {
        this.applicationModule = contextHolder;
        this.firebasePerformance = SwitchingProviders.create(this, 1);
        this.analyticsTraceMonitor = SwitchingProviders.create(this, 0);
        this.appLaunchStateMonitor = SwitchingProviders.create(this, 2);
        this.foregroundMonitor = SwitchingProviders.create(this, 3);
        this.userIdEncryptedSharedPreferences = SwitchingProviders.create(this, 5);
        this.utsLogSender = SwitchingProviders.create(this, 4);
        this.debugOptionsStub = SwitchingProviders.create(this, 6);
        this.firebaseAnalytics = SwitchingProviders.create(this, 11);
        this.analyticsTracker = SwitchingProviders.create(this, 10);
        this.sessionCookieReader = SwitchingProviders.create(this, 12);
        this.retrofitBuilder = SwitchingProviders.create(this, 9);
        this.voipLogService = SwitchingProviders.create(this, 8);
        // Unlike the bindings made by SwitchingProviders.create, this one builds ProviderSwitch
        // directly and wraps it in ScopedProvider.wrap.
        this.sendCallLogsWorkerFactory = ScopedProvider.wrap(new ProviderSwitch<>(this, 7));
        this.callSessionService = SwitchingProviders.create(this, 14);
        this.sendRejectCallInfoWorkerFactory = ScopedProvider.wrap(new ProviderSwitch<>(this, 13));
        this.notificationDeviceTokenApi = SwitchingProviders.create(this, 17);
        this.notificationDeviceTokenRepository = SwitchingProviders.create(this, 16);
        this.updateDeviceTokenWorkerFactory = ScopedProvider.wrap(new ProviderSwitch<>(this, 15));
        this.updateNotificationIconWorkerFactory = ScopedProvider.wrap(new ProviderSwitch<>(this, 18));
        this.utsBackgroundExecuteWorkerFactory = ScopedProvider.wrap(new ProviderSwitch<>(this, 19));
        this.voIpNotificationUpdateWorkerFactory = ScopedProvider.wrap(new ProviderSwitch<>(this, 20));
        this.callReceiverDependency = SwitchingProviders.create(this, 21);
        this.callSettingsStorage = SwitchingProviders.create(this, 22);
        this.uploadEventSender = SwitchingProviders.create(this, 23);
        this.cachedUrlsStore = SwitchingProviders.create(this, 24);
        this.userIdDataStore = SwitchingProviders.create(this, 25);
        this.appUrlRepository = SwitchingProviders.create(this, 26);
        this.fileUploadApiClient = SwitchingProviders.create(this, 27);
        this.filePickerPreferences = SwitchingProviders.create(this, 28);
        this.beaconScanCallbacks = SwitchingProviders.create(this, 29);
        this.screenEventHub = SwitchingProviders.create(this, 30);
        this.diagnosticProbes = SwitchingProviders.create(this, 31);
        this.troubleshootingApiClient = SwitchingProviders.create(this, 33);
        this.tokenValidator = SwitchingProviders.create(this, 32);
        this.notificationSender = SwitchingProviders.create(this, 34);
        this.troubleshootingDataStore = SwitchingProviders.create(this, 35);
        this.whitelistSource = SwitchingProviders.create(this, 36);
        this.contextFunction = SwitchingProviders.create(this, 37);
    }

    @Override
    public final void injectApplication(LorleVikApplication lorleVikApplication) {
        lorleVikApplication.analyticsTraceMonitor = this.analyticsTraceMonitor.get();
        lorleVikApplication.appLaunchStateMonitor = this.appLaunchStateMonitor.get();
        lorleVikApplication.foregroundMainActivityMonitor = this.foregroundMonitor.get();
        lorleVikApplication.logSender = this.utsLogSender.get();
        lorleVikApplication.debugWrapper = this.debugOptionsStub.get();
        // 6 matches the number of worker entries put below.
        Checks.checkNonNegative(6, "expectedSize");
        // Worker factories keyed by the worker's class name
        Map<String, InjectableProvider<Object>> workerFactories = new LinkedHashMap<>(6);
        // The keys are string literals, not Class.getName() values. If a worker class is moved or
        // renamed, its key here must be updated by hand. LinkedHashMap keeps the entries in this
        // order.
        workerFactories.put("com.linecorp.lorlevik.voip.worker.SendCallLogsWorker", this.sendCallLogsWorkerFactory);
        workerFactories.put("com.linecorp.lorlevik.voip.worker.SendRejectCallInfoWorker", this.sendRejectCallInfoWorkerFactory);
        workerFactories.put("com.linecorp.lorlevik.notification.fcm.UpdateNotificationDeviceTokenWorker", this.updateDeviceTokenWorkerFactory);
        workerFactories.put("com.linecorp.lorlevik.notification.UpdateNotificationIconWorker", this.updateNotificationIconWorkerFactory);
        workerFactories.put("com.linecorp.lorlevik.notification.UtsBackgroundExecuteWorker", this.utsBackgroundExecuteWorkerFactory);
        workerFactories.put("com.linecorp.lorlevik.notification.VoIpNotificationUpdateWorker", this.voIpNotificationUpdateWorkerFactory);
        Map<String, InjectableProvider<Object>> workerFactoryMap = workerFactories;
        lorleVikApplication.workerFactory = new h4.a_2(workerFactoryMap);
        lorleVikApplication.userIdEncryptedSharedPreferences = this.userIdEncryptedSharedPreferences.get();
    }

    @Override
    public final ServiceComponentHolder getServiceComponentBuilder() {
        // Each call returns a new holder bound to this component.
        return new ServiceComponentHolder(this.self);
    }

    @Override
    public final AnalyticsLogger getTraceMonitor() {
        return this.analyticsTracker.get();
    }

    @Override
    public final void injectOaCallReceiver(OaCallReceiver oaCallReceiver) {
        // Gives the receiver the CallSessionStarter from case 21, which is built on
        // callSessionService (case 14).
        oaCallReceiver.sessionManager = this.callReceiverDependency.get();
    }

    /** No module disables Hilt's fragment getContext fix, so the call screens' fragments keep it on. */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public final ApplicationComponentHolder getComponentBuilder() {
        return new ApplicationComponentHolder(this.self);
    }

    /**
     * Resolves one binding by numeric id against its component. The worker-factory ids (7, 13, 15,
     * 18, 19 and 20) create it directly instead of through SwitchingProviders.
     */
    public static final class ProviderSwitch<InjectType> implements InjectableProvider<InjectType> {
        public final ApplicationComponent component;
        public final int providerId;

        public ProviderSwitch(ApplicationComponent applicationComponent, int i) {
            this.component = applicationComponent;
            this.providerId = i;
        }

        // Creates the binding identified by providerId
        @Override
        public final InjectType get() {
            // Most cases construct a new object on every call; case 11 instead returns the
            // shared FirebaseAnalytics instance. A dependency is fetched from the component at the moment
            // its case runs.
            ApplicationComponent applicationComponent = this.component;
            switch (this.providerId) {
                case 0:
                    {
                        // Depends on firebasePerformance, which is built in case 1.
                        FirebasePerformance config = applicationComponent.firebasePerformance.get();
                        return (InjectType) new AnalyticsTraceMonitor(config);
                    }
                case 1:
                    {
                        // getInstance returns the library's shared instance. The Kotlin check
                        // throws NullPointerException if that instance is ever null.
                        FirebasePerformance config = FirebasePerformance.getInstance();
                        Intrinsics.checkNotNullExpressionValue(config, "getInstance(...)");
                        return (InjectType) config;
                    }
                case 2:
                    {
                        Object companion = AppLaunchStateMonitor.Companion;
                        // requireNonNull makes a missing context fail here with
                        // NullPointerException instead of inside the constructor. Most
                        // context-based cases below repeat this check.
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        return (InjectType) new AppLaunchStateMonitor(context);
                    }
                case 3:
                    return (InjectType) new ForegroundMainActivityMonitor();
                case 4:
                    {
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        // Read through the field, so this runs case 5 and UtsLogSender depends on
                        // the encrypted preferences binding.
                        UserIdEncryptedSharedPreferences preferences = applicationComponent.userIdEncryptedSharedPreferences.get();
                        return (InjectType) new UtsLogSender(context, preferences);
                    }
                case 5:
                    {
                        Object companion = UserIdEncryptedSharedPreferences.Companion;
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        return (InjectType) new UserIdEncryptedSharedPreferences(context);
                    }
                case 6:
                    // The context is checked even though DebugOptionsStub takes no arguments, so a
                    // null context still fails this binding.
                    java.util.Objects.requireNonNull(applicationComponent.applicationModule.context);
                    return (InjectType) new DebugOptionsStub();
                case 7:
                    // Returns a factory, not a worker. voipLogService is fetched inside a(), so
                    // case 8 runs each time a worker is created, not when the factory is built.
                    return (InjectType) new h4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
                            ApplicationComponent.ProviderSwitch providerSwitch = ApplicationComponent.ProviderSwitch.this;
                            return new SendCallLogsWorker(context, workerParameters, providerSwitch.component.voipLogService.get());
                        }
                    };
                case 8:
                    {
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        // Throws NullPointerException carrying this name if retrofitBuilder is
                        // null.
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        VoipLogService.Companion.getClass();
                        // The base URL comes from the chat_api_url resource, which cases 14 and 36
                        // also use.
                        String string = context.getString(R.string.chat_api_url);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // Calls from this client use NO_COOKIE mode and no cache.
                        Retrofit.Builder builder = RetrofitBuilder.newBuilder(retrofitBuilder, string, RetrofitBuilder.CookieMode.NO_COOKIE, null, false, 28);
                        OctetStreamConverterFactory octetStreamConverterFactory = new OctetStreamConverterFactory();
                        // Unlike cases 14, 27, 33 and 36, no Gson converter is added here; the
                        // octet-stream converter is the only one this case adds.
                        builder.addConverterFactory(octetStreamConverterFactory);
                        VoipLogApi voipLogApi = builder.build().create(VoipLogApi.class);
                        Intrinsics.checkNotNull(voipLogApi);
                        return (InjectType) new VoipLogService(voipLogApi);
                    }
                case 9:
                    {
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        DebugOptionsStub debugOptionsStub = applicationComponent.debugOptionsStub.get();
                        AnalyticsLogger analyticsLogger = applicationComponent.analyticsTracker.get();
                        SessionCookieReader sessionCookieReader = applicationComponent.sessionCookieReader.get();
                        // Needs the context plus cases 6, 10 and 12. Every Retrofit-based case (8,
                        // 14, 17, 27, 33 and 36) reaches this case through retrofitBuilder.
                        return (InjectType) new RetrofitBuilder(context, debugOptionsStub, analyticsLogger, sessionCookieReader);
                    }
                case 10:
                    {
                        Object companion = AnalyticsLogger.Companion;
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        // Pulls case 11, so the AnalyticsLogger wraps the shared FirebaseAnalytics
                        // instance.
                        FirebaseAnalytics analytics = applicationComponent.firebaseAnalytics.get();
                        return (InjectType) new AnalyticsLogger(context, analytics);
                    }
                case 11:
                    {
                        // The shared FirebaseAnalytics instance, created on first use.
                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(applicationComponent.applicationModule.context);
                        Intrinsics.checkNotNull(analytics);
                        return (InjectType) analytics;
                    }
                case 12:
                    return (InjectType) new SessionCookieReader();
                case 13:
                    // Same pattern as case 7. callSessionService (case 14) is fetched each time
                    // a() creates a SendRejectCallInfoWorker.
                    return (InjectType) new h4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
                            ApplicationComponent.ProviderSwitch providerSwitch = ApplicationComponent.ProviderSwitch.this;
                            return new SendRejectCallInfoWorker(context, workerParameters, providerSwitch.component.callSessionService.get());
                        }
                    };
                case 14:
                    {
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        CallSessionService.Companion.getClass();
                        String string = context.getString(R.string.chat_api_url);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // Uses AUTH_ONLY cookie mode. The log client in case 8 shares this base
                        // URL but uses NO_COOKIE.
                        Retrofit.Builder builder = RetrofitBuilder.newBuilder(retrofitBuilder, string, RetrofitBuilder.CookieMode.AUTH_ONLY, null, false, 28);
                        Gson gson = new Gson();
                        // Each call creates its own Gson instance for the converter.
                        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                        builder.addConverterFactory(converterFactory);
                        CallSessionApi callSessionApi = builder.build().create(CallSessionApi.class);
                        Intrinsics.checkNotNull(callSessionApi);
                        return (InjectType) new CallSessionService(callSessionApi);
                    }
                case 15:
                    return (InjectType) new h4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
                            ApplicationComponent.ProviderSwitch providerSwitch = ApplicationComponent.ProviderSwitch.this;
                            // Fetches two bindings for each worker: the device-token repository
                            // (case 16, which needs the API from case 17) and the encrypted
                            // preferences (case 5).
                            return new UpdateNotificationDeviceTokenWorker(context, workerParameters, providerSwitch.component.notificationDeviceTokenRepository.get(), providerSwitch.component.userIdEncryptedSharedPreferences.get());
                        }
                    };
                case 16:
                    {
                        NotificationDeviceTokenApi notificationDeviceTokenApi = applicationComponent.notificationDeviceTokenApi.get();
                        return (InjectType) new NotificationDeviceTokenRepository(notificationDeviceTokenApi);
                    }
                case 17:
                    {
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        NotificationDeviceTokenApi.Companion.getClass();
                        String string = context.getString(R.string.device_token_api_url);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // Returns the Retrofit interface itself, with no converter added here.
                        // Case 16 wraps it in the repository.
                        NotificationDeviceTokenApi notificationDeviceTokenApi = RetrofitBuilder.newBuilder(retrofitBuilder, string, RetrofitBuilder.CookieMode.AUTH_ONLY, null, false, 28).build().create(NotificationDeviceTokenApi.class);
                        Intrinsics.checkNotNullExpressionValue(notificationDeviceTokenApi, "create(...)");
                        return (InjectType) notificationDeviceTokenApi;
                    }
                case 18:
                    return (InjectType) new h4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
                            ApplicationComponent.ProviderSwitch providerSwitch = ApplicationComponent.ProviderSwitch.this;
                            // Needs only sessionCookieReader (case 12).
                            return new UpdateNotificationIconWorker(context, workerParameters, providerSwitch.component.sessionCookieReader.get());
                        }
                    };
                case 19:
                    return (InjectType) new h4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
                            ApplicationComponent.ProviderSwitch providerSwitch = ApplicationComponent.ProviderSwitch.this;
                            // Needs utsLogSender (case 4), which in turn pulls the encrypted
                            // preferences from case 5.
                            return new UtsBackgroundExecuteWorker(context, workerParameters, providerSwitch.component.utsLogSender.get());
                        }
                    };
                case 20:
                    // This factory needs no dependencies, so it is a named class instead of a
                    // closure over the component.
                    return (InjectType) new VoIpNotificationUpdateWorkerFactory();
                case 21:
                    {
                        CallSessionService callSessionService = applicationComponent.callSessionService.get();
                        return (InjectType) new CallSessionStarter(callSessionService);
                    }
                case 22:
                    {
                        Object companion = CallSettingsStorage.Companion;
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        return (InjectType) new CallSettingsStorage(context);
                    }
                case 23:
                    return (InjectType) new UploadEventSender();
                case 24:
                    {
                        Object companion = NoneCachedUrlsStore.Companion;
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        return (InjectType) new NoneCachedUrlsStore(context);
                    }
                case 25:
                    {
                        Object companion = UserIdDataStore.Companion;
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        return (InjectType) new UserIdDataStore(context);
                    }
                case 26:
                    {
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        return (InjectType) new AppUrlRepository(context);
                    }
                case 27:
                    {
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        FileUploadApiClient.Companion.getClass();
                        // Uses FULL_COOKIE mode. Unlike the other Retrofit cases, the base URL is
                        // a fixed literal rather than a string resource, and the context is not
                        // used.
                        Retrofit.Builder builder = RetrofitBuilder.newBuilder(retrofitBuilder, "http://localhost/", RetrofitBuilder.CookieMode.FULL_COOKIE, null, false, 20);
                        // Retrofit tries converter factories in the order they are added. The
                        // empty-body converter therefore gets the first chance at each type, and
                        // Gson handles the rest.
                        FileUploadApiClient.EmptyBodyConverterFactory emptyBodyConverterFactory = new FileUploadApiClient.EmptyBodyConverterFactory();
                        builder.addConverterFactory(emptyBodyConverterFactory);
                        Gson gson = new Gson();
                        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                        builder.addConverterFactory(converterFactory);
                        FileUploadApi fileUploadApi = builder.build().create(FileUploadApi.class);
                        Intrinsics.checkNotNull(fileUploadApi);
                        return (InjectType) new FileUploadApiClient(fileUploadApi);
                    }
                case 28:
                    {
                        Object companion = FilePickerPreferences.Companion;
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        return (InjectType) new FilePickerPreferences(context);
                    }
                case 29:
                    {
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        return (InjectType) new RadioStatusChecker(context);
                    }
                case 30:
                    return (InjectType) new ScreenEventHub();
                case 31:
                    {
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        return (InjectType) new TroubleshootingSettingsProvider(context);
                    }
                case 32:
                    {
                        // Resolves case 33, the same API client construction that case 34 uses.
                        TroubleshootingApiClient troubleshootingApiClient = applicationComponent.troubleshootingApiClient.get();
                        Intrinsics.checkNotNullParameter(troubleshootingApiClient, "troubleshootingApiClient");
                        return (InjectType) new TroubleshootingRemoteNotificationRepositoryImpl(troubleshootingApiClient);
                    }
                case 33:
                    {
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        TroubleshootingApiClient.Companion.getClass();
                        String string = context.getString(R.string.device_token_api_url);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        Retrofit.Builder builder = RetrofitBuilder.newBuilder(retrofitBuilder, string, RetrofitBuilder.CookieMode.AUTH_ONLY, null, false, 28);
                        Gson gson = new Gson();
                        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                        builder.addConverterFactory(converterFactory);
                        // One Retrofit instance creates both interfaces, so they share the
                        // device_token_api_url base, AUTH_ONLY cookies and the Gson converter.
                        // Case 17 builds a separate NotificationDeviceTokenApi with no converter.
                        Retrofit retrofit = builder.build();
                        TroubleshootingApi troubleshootingApi = retrofit.create(TroubleshootingApi.class);
                        NotificationDeviceTokenApi notificationDeviceTokenApi = retrofit.create(NotificationDeviceTokenApi.class);
                        Intrinsics.checkNotNull(troubleshootingApi);
                        Intrinsics.checkNotNull(notificationDeviceTokenApi);
                        return (InjectType) new TroubleshootingApiClient(troubleshootingApi, notificationDeviceTokenApi);
                    }
                case 34:
                    {
                        // The API client is resolved first. Case 33 already requires a non-null
                        // context, so a null context fails there, before this case's own check.
                        TroubleshootingApiClient troubleshootingApiClient = applicationComponent.troubleshootingApiClient.get();
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        Intrinsics.checkNotNullParameter(troubleshootingApiClient, "troubleshootingApiClient");
                        // Casts the context to LorleVikApplication. applicationModule.context must be that
                        // application object, or this case throws ClassCastException.
                        // The test push arrives through the push service's troubleshooting events.
                        SharedFlow<NotificationDirectPushEvent> readOnlyFlow = FlowKt.asSharedFlow(((LorleVikApplication) context).getTroubleshootingEvents());
                        return (InjectType) new TroubleshootingTestNotificationRepositoryImpl(troubleshootingApiClient, readOnlyFlow);
                    }
                case 35:
                    {
                        Object companion = TroubleshootingDataStore.Companion;
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        return (InjectType) new TroubleshootingDataStore(context);
                    }
                case 36:
                    {
                        Context context = applicationComponent.applicationModule.context;
                        java.util.Objects.requireNonNull(context);
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        WhitelistedDomainsRepositoryImpl.Companion.getClass();
                        String string = context.getString(R.string.chat_api_url);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // The HTTP cache lives in a subdirectory of the app's cache directory,
                        // which the system may clear when storage runs low.
                        File cacheDir = context.getCacheDir();
                        File file = new File(cacheDir, "line_at_api_http_cache");
                        // 10 MiB.
                        Cache cache = new Cache(file, 10L * 1024 * 1024);
                        // NO_COOKIE again, but this is the only client built with a cache and
                        // true. The other clients pass null and false.
                        Retrofit.Builder builder = RetrofitBuilder.newBuilder(retrofitBuilder, string, RetrofitBuilder.CookieMode.NO_COOKIE, cache, true, 8);
                        Gson gson = new Gson();
                        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                        builder.addConverterFactory(converterFactory);
                        WhitelistApi whitelistApi = builder.build().create(WhitelistApi.class);
                        Intrinsics.checkNotNull(whitelistApi);
                        return (InjectType) new WhitelistedDomainsRepositoryImpl(whitelistApi);
                    }
                case 37:
                    {
                        UtsBackgroundExecuteWorker.Companion companion = UtsBackgroundExecuteWorker.Companion;
                        // Passes UtsBackgroundExecuteWorker's companion, its class, the method
                        // name requestExecuteUtsBackgroundTask, and that method's JVM signature,
                        // which takes a Context and returns void.
                        return (InjectType) new UtsBackgroundScheduler(1, companion, UtsBackgroundExecuteWorker.Companion.class,
                                "requestExecuteUtsBackgroundTask",
                                "requestExecuteUtsBackgroundTask(Landroid/content/Context;)V", 0);
                    }
                default:
                    // Reachable only for an id outside 0 to 37, and no provider in this class is
                    // created with such an id.
                    throw new AssertionError(this.providerId);
            }
        }
    }
}
