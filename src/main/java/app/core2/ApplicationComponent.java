package app.core2;

import javax.inject.Provider;
import kotlin.Unit;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.linecorp.lorlevik.LorleVikApplication;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.notification.UpdateNotificationIconWorker;
import com.linecorp.lorlevik.notification.UtsBackgroundExecuteWorker;
import com.linecorp.lorlevik.notification.fcm.UpdateNotificationDeviceTokenWorker;
import com.linecorp.lorlevik.troubleshooting.infra.RemoteNotificationRepositoryImpl;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingDataStore;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingSettingsProvider;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingTestNotificationRepositoryImpl;
import com.linecorp.lorlevik.voip.CallSettingsStorage;
import com.linecorp.lorlevik.voip.push.OaCallReceiver;
import com.linecorp.lorlevik.voip.worker.SendCallLogsWorker;
import com.linecorp.lorlevik.voip.worker.SendRejectCallInfoWorker;

import analytics2.AnalyticsLogger;
import analytics2.AnalyticsTraceMonitor;
import analytics2.UtsLogSender;

import app.bridge.CachedUrlsStore;
import app.debug.DebugOptionsStub;
import app.fileupload.CallAdapterHolder;
import app.fileupload.FilePickerPreferences;
import app.fileupload.FileUploadApi;
import app.filepicker.UploadEventSender;
import app.monitor.AppLaunchStateMonitor;
import app.monitor.ForegroundMainActivityMonitor;
import app.navigation.ScreenEventHub;
import app.notification.UtsBackgroundScheduler;
import app.notification3.NotificationDeviceTokenApi;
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
import io.IoComponent;
import io.IoComponentImpl;
import app.whitelist.WhitelistApi;
import app.whitelist.WhitelistSource;
import app.whitelist.WhitelistedDomainsRepositoryImpl;
import provider.SwitchingProviders;

import java.io.File;

import mc.j0_2;
import mc.k0_2;

import pt.n0_2;
import pt.r0_2;

import pv.b0_2;

/**
 * Root component for the application. Each field holds one binding, and its numeric id matches the
 * case in ProviderSwitch.get() that builds the same type; for example, configInstance uses 1 and
 * case 1 returns the re.c_2 config. Every id from 0 to 37 is used exactly once.
 */
public final class ApplicationComponent extends BaseApplicationComponent {
    /**
     * Always the same object as this. The component builders below receive it.
     */
    public final ApplicationComponent self = this;
    public final cr.a_2 applicationModule;
    public final Provider<re.c_2> configInstance;
    public final Provider<AnalyticsTraceMonitor> notificationRepository;
    public final Provider<AppLaunchStateMonitor> deviceTokenRepository;
    public final Provider<ForegroundMainActivityMonitor> foregroundMonitor;
    public final Provider<UserIdEncryptedSharedPreferences> userIdEncryptedSharedPreferences;
    public final Provider<UtsLogSender> utsLogSender;
    public final Provider<DebugOptionsStub> debugOptionsStub;
    public final Provider<FirebaseAnalytics> firebaseAnalytics;
    public final Provider<AnalyticsLogger> analyticsTracker;
    public final Provider<SessionCookieReader> sessionCookieReader;
    public final Provider<RetrofitBuilder> retrofitBuilder;
    public final Provider<VoipLogService> voipLogService;
    public final Provider<Object> sendCallLogsWorkerFactory;
    public final Provider<CallSessionService> callSessionService;
    public final Provider<Object> sendRejectCallInfoWorkerFactory;
    public final Provider<NotificationDeviceTokenApi> notificationDeviceTokenApi;
    public final Provider<NotificationDeviceTokenRepository> notificationDeviceTokenRepository;
    public final Provider<Object> updateDeviceTokenWorkerFactory;
    public final Provider<Object> updateNotificationIconWorkerFactory;
    public final Provider<Object> utsBackgroundExecuteWorkerFactory;
    public final Provider<Object> voIpNotificationUpdateWorkerFactory;
    public final Provider<CallSessionStarter> callReceiverDependency;
    public final Provider<CallSettingsStorage> callSettingsStorage;
    public final Provider<UploadEventSender> uploadEventSender;
    public final Provider<CachedUrlsStore> cachedUrlsStore;
    public final Provider<UserIdDataStore> userIdDataStore;
    public final Provider<IoComponent> ioComponent;
    public final Provider<CallAdapterHolder> callAdapterHolder;
    public final Provider<FilePickerPreferences> filePickerPreferences;
    public final Provider<BeaconScanCallbacks> beaconScanCallbacks;
    public final Provider<ScreenEventHub> screenEventHub;
    public final Provider<DiagnosticProbes> diagnosticProbes;
    public final Provider<TroubleshootingApiClient> troubleshootingApiClient;
    public final Provider<TokenValidator> tokenValidator;
    public final Provider<NotificationSender> notificationSender;
    public final Provider<TroubleshootingDataStore> troubleshootingDataStore;
    public final Provider<WhitelistSource> whitelistSource;
    public final Provider<at.l_2<Context, Unit>> contextFunction;

    /**
     * Ids are assigned out of numeric order, so each field has to be read with its own case. A
     * ProviderSwitch reads other fields of this component only when get() runs. A field may
     * therefore depend on one assigned further down, as long as nothing calls get() before this
     * constructor returns.
     */
    public ApplicationComponent(cr.a_2 contextHolder) {
        this.applicationModule = contextHolder;
        this.configInstance = SwitchingProviders.create(this, 1);
        this.notificationRepository = SwitchingProviders.create(this, 0);
        this.deviceTokenRepository = SwitchingProviders.create(this, 2);
        this.foregroundMonitor = SwitchingProviders.create(this, 3);
        this.userIdEncryptedSharedPreferences = SwitchingProviders.create(this, 5);
        this.utsLogSender = SwitchingProviders.create(this, 4);
        this.debugOptionsStub = SwitchingProviders.create(this, 6);
        this.firebaseAnalytics = SwitchingProviders.create(this, 11);
        this.analyticsTracker = SwitchingProviders.create(this, 10);
        this.sessionCookieReader = SwitchingProviders.create(this, 12);
        this.retrofitBuilder = SwitchingProviders.create(this, 9);
        this.voipLogService = SwitchingProviders.create(this, 8);
        // The worker factory fields are typed as Object. Their values are the h4.b_2 objects built
        // in cases 7, 13, 15, 18, 19 and 20; case 20 returns a
        // VoIpNotificationUpdateWorkerFactory, which implements h4.b_2.
        this.sendCallLogsWorkerFactory = fr.e_2.a(new ProviderSwitch<>(this, 7));
        this.callSessionService = SwitchingProviders.create(this, 14);
        this.sendRejectCallInfoWorkerFactory = fr.e_2.a(new ProviderSwitch<>(this, 13));
        this.notificationDeviceTokenApi = SwitchingProviders.create(this, 17);
        this.notificationDeviceTokenRepository = SwitchingProviders.create(this, 16);
        this.updateDeviceTokenWorkerFactory = fr.e_2.a(new ProviderSwitch<>(this, 15));
        this.updateNotificationIconWorkerFactory = fr.e_2.a(new ProviderSwitch<>(this, 18));
        this.utsBackgroundExecuteWorkerFactory = fr.e_2.a(new ProviderSwitch<>(this, 19));
        this.voIpNotificationUpdateWorkerFactory = fr.e_2.a(new ProviderSwitch<>(this, 20));
        this.callReceiverDependency = SwitchingProviders.create(this, 21);
        this.callSettingsStorage = SwitchingProviders.create(this, 22);
        this.uploadEventSender = SwitchingProviders.create(this, 23);
        this.cachedUrlsStore = SwitchingProviders.create(this, 24);
        this.userIdDataStore = SwitchingProviders.create(this, 25);
        this.ioComponent = SwitchingProviders.create(this, 26);
        this.callAdapterHolder = SwitchingProviders.create(this, 27);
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
        lorleVikApplication.analyticsTraceMonitor = this.notificationRepository.get();
        lorleVikApplication.appLaunchStateMonitor = this.deviceTokenRepository.get();
        lorleVikApplication.foregroundMainActivityMonitor = this.foregroundMonitor.get();
        lorleVikApplication.logSender = this.utsLogSender.get();
        lorleVikApplication.debugWrapper = this.debugOptionsStub.get();
        // The 6 equals the number of worker entries added below. Keep it in step when a worker is
        // added or removed.
        ab.c_2.e(6, "expectedSize");
        // Worker factories keyed by the worker's class name
        mc.s_2.a_2 workerFactories = new mc.s_2.a_2<>(6);
        // Each key must equal the fully qualified name of the worker class its factory creates.
        // The keys are plain strings, so a moved or renamed worker class still compiles but no
        // longer matches its entry.
        workerFactories.b("com.linecorp.lorlevik.voip.worker.SendCallLogsWorker", this.sendCallLogsWorkerFactory);
        workerFactories.b("com.linecorp.lorlevik.voip.worker.SendRejectCallInfoWorker", this.sendRejectCallInfoWorkerFactory);
        workerFactories.b("com.linecorp.lorlevik.notification.fcm.UpdateNotificationDeviceTokenWorker", this.updateDeviceTokenWorkerFactory);
        workerFactories.b("com.linecorp.lorlevik.notification.UpdateNotificationIconWorker", this.updateNotificationIconWorkerFactory);
        workerFactories.b("com.linecorp.lorlevik.notification.UtsBackgroundExecuteWorker", this.utsBackgroundExecuteWorkerFactory);
        workerFactories.b("com.linecorp.lorlevik.notification.VoIpNotificationUpdateWorker", this.voIpNotificationUpdateWorkerFactory);
        j0_2 workerFactoryMap = workerFactories.a();
        lorleVikApplication.workerFactory = new h4.a_2(workerFactoryMap);
        lorleVikApplication.workManagerHolder = this.userIdEncryptedSharedPreferences.get();
    }

    @Override
    public final ServiceComponentBuilder getServiceComponentBuilder() {
        // Each call returns a new builder bound to this component.
        return new ServiceComponentBuilder(this.self);
    }

    @Override
    public final AnalyticsLogger getTraceMonitor() {
        return this.analyticsTracker.get();
    }

    @Override
    public final void injectOaCallReceiver(OaCallReceiver oaCallReceiver) {
        // Runs for every receiver instance it is given; the session manager comes from case 21.
        oaCallReceiver.sessionManager = this.callReceiverDependency.get();
    }

    @Override
    public final k0_2 getDefaultConfig() {
        int unused = mc.t_2.Z;
        return k0_2.g0;
    }

    @Override
    public final ComponentBuilder getComponentBuilder() {
        return new ComponentBuilder(this.self);
    }

    /**
     * Builds a binding by numeric id. The switch in get() is the single table from id to
     * construction code, so an id and its case must change together.
     */
    public static final class ProviderSwitch<InjectType> implements Provider<InjectType> {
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
            // instance held in hd.a_2.a. A dependency is fetched from the component at the moment
            // its case runs.
            ApplicationComponent applicationComponent = this.component;
            switch (this.providerId) {
                case 0:
                    {
                        // Depends on configInstance, which is built in case 1.
                        re.c_2 config = applicationComponent.configInstance.get();
                        return (InjectType) new AnalyticsTraceMonitor(config);
                    }
                case 1:
                    {
                        re.c_2 config = re.c_2.a();
                        bt.n_2.e(config, "getInstance(...)");
                        return (InjectType) config;
                    }
                case 2:
                    {
                        Object companion = AppLaunchStateMonitor.Companion;
                        // Many cases read applicationModule.a as their Context, so it must be set
                        // before any of them runs.
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        return (InjectType) new AppLaunchStateMonitor(context);
                    }
                case 3:
                    return (InjectType) new ForegroundMainActivityMonitor();
                case 4:
                    {
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        // Built from case 5. The same preferences binding is also handed to the
                        // worker created in case 15.
                        UserIdEncryptedSharedPreferences preferences = applicationComponent.userIdEncryptedSharedPreferences.get();
                        return (InjectType) new UtsLogSender(context, preferences);
                    }
                case 5:
                    {
                        Object companion = UserIdEncryptedSharedPreferences.Companion;
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        return (InjectType) new UserIdEncryptedSharedPreferences(context);
                    }
                case 6:
                    ak.a_2.t(applicationComponent.applicationModule.a);
                    return (InjectType) new DebugOptionsStub();
                case 7:
                    // Worker factory: every a() call creates a new SendCallLogsWorker. It fetches
                    // voipLogService at that moment, not when this factory is built.
                    return (InjectType) new h4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
                            ApplicationComponent.ProviderSwitch providerSwitch = ApplicationComponent.ProviderSwitch.this;
                            return new SendCallLogsWorker(context, workerParameters, providerSwitch.component.voipLogService.get());
                        }
                    };
                case 8:
                    {
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        bt.n_2.f(retrofitBuilder, "retrofitBuilder");
                        VoipLogService.Companion.getClass();
                        String string = context.getString(R.string.chat_api_url);
                        bt.n_2.e(string, "getString(...)");
                        // Uses the chat_api_url base with CookieMode.NO_COOKIE. The octet-stream
                        // converter is added to the builder before builder.a(), so the resulting
                        // VoipLogApi can use it.
                        b0_2.b_2 builder = RetrofitBuilder.newBuilder(retrofitBuilder, string, RetrofitBuilder.CookieMode.NO_COOKIE, null, false, 28);
                        OctetStreamConverterFactory octetStreamConverterFactory = new OctetStreamConverterFactory();
                        builder.d.add(octetStreamConverterFactory);
                        VoipLogApi voipLogApi = builder.a().b(VoipLogApi.class);
                        bt.n_2.c(voipLogApi);
                        return (InjectType) new VoipLogService(voipLogApi);
                    }
                case 9:
                    {
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        // RetrofitBuilder depends on cases 6, 10 and 12. A change to any of those
                        // bindings reaches every client built in cases 8, 14, 17, 27, 33 and 36.
                        DebugOptionsStub debugOptionsStub = applicationComponent.debugOptionsStub.get();
                        AnalyticsLogger analyticsLogger = applicationComponent.analyticsTracker.get();
                        SessionCookieReader sessionCookieReader = applicationComponent.sessionCookieReader.get();
                        return (InjectType) new RetrofitBuilder(context, debugOptionsStub, analyticsLogger, sessionCookieReader);
                    }
                case 10:
                    {
                        Object companion = AnalyticsLogger.Companion;
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        FirebaseAnalytics analytics = applicationComponent.firebaseAnalytics.get();
                        return (InjectType) new AnalyticsLogger(context, analytics);
                    }
                case 11:
                    {
                        // Lazily creates the shared FirebaseAnalytics instance under a lock
                        FirebaseAnalytics cached = hd.a_2.a;
                        // The null check is repeated inside the lock. Two threads that arrive
                        // together then create the instance only once, and later calls skip the
                        // lock entirely.
                        if (hd.a_2.a == null) {
                            synchronized (hd.a_2.b) {
                                if (hd.a_2.a == null) {
                                    ed.e_2 firebaseApp = ed.e_2.c();
                                    firebaseApp.a();
                                    hd.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a);
                                }
                            }
                        }
                        FirebaseAnalytics analytics = hd.a_2.a;
                        bt.n_2.c(analytics);
                        return (InjectType) analytics;
                    }
                case 12:
                    return (InjectType) new SessionCookieReader();
                case 13:
                    // Same pattern as case 7: a new SendRejectCallInfoWorker per call, with
                    // callSessionService fetched at that moment.
                    return (InjectType) new h4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
                            ApplicationComponent.ProviderSwitch providerSwitch = ApplicationComponent.ProviderSwitch.this;
                            return new SendRejectCallInfoWorker(context, workerParameters, providerSwitch.component.callSessionService.get());
                        }
                    };
                case 14:
                    {
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        bt.n_2.f(retrofitBuilder, "retrofitBuilder");
                        CallSessionService.Companion.getClass();
                        String string = context.getString(R.string.chat_api_url);
                        bt.n_2.e(string, "getString(...)");
                        // Same chat_api_url base as case 8, but with CookieMode.AUTH_ONLY and a
                        // Gson converter instead of the octet-stream one. The two services do not
                        // share a client.
                        b0_2.b_2 builder = RetrofitBuilder.newBuilder(retrofitBuilder, string, RetrofitBuilder.CookieMode.AUTH_ONLY, null, false, 28);
                        pf.j_2 gson = new pf.j_2();
                        qv.a_2 converterFactory = new qv.a_2(gson);
                        builder.d.add(converterFactory);
                        CallSessionApi callSessionApi = builder.a().b(CallSessionApi.class);
                        bt.n_2.c(callSessionApi);
                        return (InjectType) new CallSessionService(callSessionApi);
                    }
                case 15:
                    return (InjectType) new h4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
                            ApplicationComponent.ProviderSwitch providerSwitch = ApplicationComponent.ProviderSwitch.this;
                            // Both the token repository from case 16 and the preferences from case
                            // 5 are fetched each time a worker is created.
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
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        bt.n_2.f(retrofitBuilder, "retrofitBuilder");
                        NotificationDeviceTokenApi.Companion.getClass();
                        String string = context.getString(R.string.device_token_api_url);
                        bt.n_2.e(string, "getString(...)");
                        // No converter is added here, unlike cases 14, 27, 33 and 36.
                        Object notificationDeviceTokenApi = RetrofitBuilder.newBuilder(retrofitBuilder, string, RetrofitBuilder.CookieMode.AUTH_ONLY, null, false, 28).a().b(NotificationDeviceTokenApi.class);
                        bt.n_2.e(notificationDeviceTokenApi, "create(...)");
                        return (InjectType) notificationDeviceTokenApi;
                    }
                case 18:
                    return (InjectType) new h4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
                            ApplicationComponent.ProviderSwitch providerSwitch = ApplicationComponent.ProviderSwitch.this;
                            return new UpdateNotificationIconWorker(context, workerParameters, providerSwitch.component.sessionCookieReader.get());
                        }
                    };
                case 19:
                    return (InjectType) new h4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters workerParameters) {
                            ApplicationComponent.ProviderSwitch providerSwitch = ApplicationComponent.ProviderSwitch.this;
                            return new UtsBackgroundExecuteWorker(context, workerParameters, providerSwitch.component.utsLogSender.get());
                        }
                    };
                case 20:
                    // This factory takes no dependencies, so it is a standalone class instead of
                    // an anonymous one.
                    return (InjectType) new VoIpNotificationUpdateWorkerFactory();
                case 21:
                    {
                        CallSessionService callSessionService = applicationComponent.callSessionService.get();
                        return (InjectType) new CallSessionStarter(callSessionService);
                    }
                case 22:
                    {
                        Object companion = CallSettingsStorage.Companion;
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        return (InjectType) new CallSettingsStorage(context);
                    }
                case 23:
                    return (InjectType) new UploadEventSender();
                case 24:
                    {
                        Object companion = CachedUrlsStore.Companion;
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        return (InjectType) new CachedUrlsStore(context);
                    }
                case 25:
                    {
                        Object companion = UserIdDataStore.Companion;
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        return (InjectType) new UserIdDataStore(context);
                    }
                case 26:
                    {
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        return (InjectType) new IoComponentImpl(context);
                    }
                case 27:
                    {
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        bt.n_2.f(retrofitBuilder, "retrofitBuilder");
                        CallAdapterHolder.Companion.getClass();
                        b0_2.b_2 builder = RetrofitBuilder.newBuilder(retrofitBuilder, "http://localhost/", RetrofitBuilder.CookieMode.FULL_COOKIE, null, false, 20);
                        CallAdapterHolder.ResponseCallAdapterFactory responseCallAdapterFactory = new CallAdapterHolder.ResponseCallAdapterFactory();
                        builder.d.add(responseCallAdapterFactory);
                        pf.j_2 gson = new pf.j_2();
                        qv.a_2 converterFactory = new qv.a_2(gson);
                        builder.d.add(converterFactory);
                        FileUploadApi fileUploadApi = builder.a().b(FileUploadApi.class);
                        bt.n_2.c(fileUploadApi);
                        return (InjectType) new CallAdapterHolder(fileUploadApi);
                    }
                case 28:
                    {
                        Object companion = FilePickerPreferences.Companion;
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        return (InjectType) new FilePickerPreferences(context);
                    }
                case 29:
                    {
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        return (InjectType) new RadioStatusChecker(context);
                    }
                case 30:
                    return (InjectType) new ScreenEventHub();
                case 31:
                    {
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        return (InjectType) new TroubleshootingSettingsProvider(context);
                    }
                case 32:
                    {
                        TroubleshootingApiClient troubleshootingApiClient = applicationComponent.troubleshootingApiClient.get();
                        bt.n_2.f(troubleshootingApiClient, "troubleshootingApiClient");
                        return (InjectType) new RemoteNotificationRepositoryImpl(troubleshootingApiClient);
                    }
                case 33:
                    {
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        bt.n_2.f(retrofitBuilder, "retrofitBuilder");
                        TroubleshootingApiClient.Companion.getClass();
                        String string = context.getString(R.string.device_token_api_url);
                        bt.n_2.e(string, "getString(...)");
                        b0_2.b_2 builder = RetrofitBuilder.newBuilder(retrofitBuilder, string, RetrofitBuilder.CookieMode.AUTH_ONLY, null, false, 28);
                        pf.j_2 gson = new pf.j_2();
                        qv.a_2 converterFactory = new qv.a_2(gson);
                        builder.d.add(converterFactory);
                        // One client serves both TroubleshootingApi and
                        // NotificationDeviceTokenApi, so both use the device_token_api_url base
                        // with AUTH_ONLY. Case 17 builds a separate client for
                        // NotificationDeviceTokenApi.
                        b0_2 retrofit = builder.a();
                        TroubleshootingApi troubleshootingApi = retrofit.b(TroubleshootingApi.class);
                        NotificationDeviceTokenApi notificationDeviceTokenApi = retrofit.b(NotificationDeviceTokenApi.class);
                        bt.n_2.c(troubleshootingApi);
                        bt.n_2.c(notificationDeviceTokenApi);
                        return (InjectType) new TroubleshootingApiClient(troubleshootingApi, notificationDeviceTokenApi);
                    }
                case 34:
                    {
                        TroubleshootingApiClient troubleshootingApiClient = applicationComponent.troubleshootingApiClient.get();
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        bt.n_2.f(troubleshootingApiClient, "troubleshootingApiClient");
                        // Casts the context to LorleVikApplication. applicationModule.a must be that
                        // application object, or this case throws ClassCastException.
                        r0_2 stateFlow = ((LorleVikApplication) context).stateFlow;
                        n0_2 readOnlyFlow = new n0_2<>(stateFlow, null);
                        return (InjectType) new TroubleshootingTestNotificationRepositoryImpl(troubleshootingApiClient, readOnlyFlow);
                    }
                case 35:
                    {
                        Object companion = TroubleshootingDataStore.Companion;
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        return (InjectType) new TroubleshootingDataStore(context);
                    }
                case 36:
                    {
                        Context context = applicationComponent.applicationModule.a;
                        ak.a_2.t(context);
                        RetrofitBuilder retrofitBuilder = applicationComponent.retrofitBuilder.get();
                        bt.n_2.f(retrofitBuilder, "retrofitBuilder");
                        WhitelistedDomainsRepositoryImpl.Companion.getClass();
                        String string = context.getString(R.string.chat_api_url);
                        bt.n_2.e(string, "getString(...)");
                        // Responses are cached in line_at_api_http_cache under the app cache
                        // directory. Android may clear that directory when storage runs low, so
                        // the cache can be empty at any start.
                        File cacheDir = context.getCacheDir();
                        File file = new File(cacheDir, "line_at_api_http_cache");
                        zt.c_2 cache = new zt.c_2(file);
                        b0_2.b_2 builder = RetrofitBuilder.newBuilder(retrofitBuilder, string, RetrofitBuilder.CookieMode.NO_COOKIE, cache, true, 8);
                        pf.j_2 gson = new pf.j_2();
                        qv.a_2 converterFactory = new qv.a_2(gson);
                        builder.d.add(converterFactory);
                        WhitelistApi whitelistApi = builder.a().b(WhitelistApi.class);
                        bt.n_2.c(whitelistApi);
                        return (InjectType) new WhitelistedDomainsRepositoryImpl(whitelistApi);
                    }
                case 37:
                    {
                        UtsBackgroundExecuteWorker.Companion companion = UtsBackgroundExecuteWorker.Companion;
                        // The method name and the JVM descriptor describe
                        // requestExecuteUtsBackgroundTask taking a Context and returning void.
                        // Both strings must follow that method if it is renamed or its parameters
                        // change.
                        return (InjectType) new UtsBackgroundScheduler(1, companion, UtsBackgroundExecuteWorker.Companion.class,
                                "requestExecuteUtsBackgroundTask",
                                "requestExecuteUtsBackgroundTask(Landroid/content/Context;)V", 0);
                    }
                default:
                    // Any id outside 0 to 37 fails here, with the id as the error message.
                    throw new AssertionError(this.providerId);
            }
        }
    }
}
