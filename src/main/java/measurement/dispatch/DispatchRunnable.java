/*
 * Runs one deferred job chosen by an integer, with two untyped argument slots that each branch
 * casts to the types it needs. The branches handle a sign-in result, the measurement runtime's
 * one-time startup, forwarding an app config to an engine, and updating a tracked id. Others send
 * a conditional user property, reply with a session id, fetch a remote setting under a monitor,
 * hand a bound remote service to its client, queue a task on an engine, forward an intent, and
 * remove a listener. The class holds only its three final fields. Each branch changes the objects
 * passed in, so a caller must put the right objects in the right slots for the kind it picks.
 */
package measurement.dispatch;

import app.util.AppMetadata;
import app.util.Component;
import app.util.Config;
import app.util.Consent;
import app.util.ConsentState;
import app.util.DmaConsent;
import app.util.EngagementTracker;
import app.util.Flag;
import app.util.Flags;
import app.util.Frontend;
import app.util.HeadQueue;
import app.util.LogChannel;
import app.util.Logger;
import app.util.LongPref;
import app.util.MeasurementEngine;
import app.util.MeasurementRuntime;
import app.util.MeasurementUtils;
import app.util.PrefsStore;
import app.util.RemoteService;
import app.util.RuntimeParams;
import app.util.Scheduler;
import app.util.ServiceBinder;
import app.util.ServiceClient;
import app.util.ServiceConnectionHandler;
import app.util.SettingsUpdater;
import app.util.StringPref;
import app.util.TcfPreferenceHandler;
import app.util.TriggerReceiver;
import app.util.TriggerTask;
import app.util.UploadGate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import callbacks.CallbackPair;
import checks.Checks;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.b_2;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.measurement.hd_2;
import com.google.android.gms.internal.measurement.kd_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.la_2;
import com.google.android.gms.internal.measurement.nc_2;
import com.google.android.gms.internal.measurement.u5_2;
import com.google.android.gms.internal.measurement.vc_2;
import com.google.android.gms.internal.measurement.yc_2;
import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zznt;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.signin.internal.zak;
import com.google.android.play.core.assetpacks.m1_2;

import receivers.ReceiverCompat;
import registry.ListenerRegistry;
import session.SessionComponent;
import tasks.ListenerTask;
import tasks.TaskListener;
import work.ServiceTask;
import wrappers.AppWrappers;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several deferred tasks; {@link #kind} selects the task and
 * {@link #first} and {@link #second} carry its arguments.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 through 10 pick their own case, and any other value reaches the
     * listener-removal default.
     */
    public final int kind;
    /**
     * Each branch casts this slot to its own type, so a value that does not match the chosen kind
     * fails with ClassCastException when the job runs.
     */
    public final Object first;
    /**
     * Read the same way as first; its required type depends entirely on kind.
     */
    public final Object second;

    /**
     * The slots are filled crosswise here: the first parameter goes into second and the third into
     * first. The other two-object constructor does the opposite, so the caller must choose the
     * overload whose order matches the casts of the chosen branch.
     */
    public DispatchRunnable(Object service, int kindArg, Object connection) {
        this.kind = kindArg;
        this.second = service;
        this.first = connection;
    }

    /**
     * Stores target in first and arg in second, in parameter order.
     */
    public DispatchRunnable(Object target, Object arg, int kindNumber) {
        this.kind = kindNumber;
        this.first = target;
        this.second = arg;
    }

    /**
     * Fixes kind at 9 and puts the engine in first and the task in second, which are exactly the
     * casts that branch 9 makes.
     */
    public DispatchRunnable(MeasurementEngine owner, Runnable task) {
        this.kind = 9;
        this.first = owner;
        this.second = task;
    }

    /**
     * Every case returns, so no branch falls through into the next one. The casts are unchecked
     * until they run, so a wrong pairing surfaces only here, on whatever thread runs this job.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Sign-in result: second is the handler that owns the callbacks, scopes and sign-in
            // client, and first is the result payload. The sign-in client is disconnected
            // whichever way the result goes.
            case 0: {
                SignInHandler dispatcher = (SignInHandler) this.second;
                zak payload = (zak) this.first;
                ConnectionResult result = payload.Y;
                // A code of 0 on the outer result lets the inner response be examined. Any other
                // code goes straight to onFailure with that result.
                if (result.Y == 0) {
                    zav response = payload.Z;
                    Checks.checkNotNull(response);
                    ConnectionResult fail = response.Z;
                    // The inner result is checked separately. A nonzero code here is logged as a
                    // resolve-account failure and passed to onFailure.
                    if (fail.Y == 0) {
                        SignInCallbacks callbacks = dispatcher.callbacks;
                        IBinder binder = response.Y;
                        b_2 contractor;
                        // With no binder there is no accessor, which leads to the failure path
                        // below.
                        if (binder == null) {
                            contractor = null;
                        } else {
                            int stubCode = b_2.a_2.e;
                            // An implementation in the same process is used directly. Otherwise a
                            // c_2 is built around the binder with the same descriptor string.
                            IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (local instanceof b_2) {
                                contractor = (b_2) local;
                            } else {
                                contractor = new c_2(binder, "com.google.android.gms.common.internal.IAccountAccessor");
                            }
                        }
                        ConnectionHelper dispatch = (ConnectionHelper) callbacks;
                        Set<Scope> scopes;
                        // The scopes assignment happens inside the condition and only when an
                        // accessor exists. A missing accessor or missing scopes both report a
                        // ConnectionResult with code 4.
                        if (contractor == null || (scopes = dispatcher.scopes) == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            dispatch.onFailure(new ConnectionResult(4));
                        } else {
                            // Stores the accessor and scopes on the helper whether or not it is
                            // connected. The service request is issued right away only when
                            // connected is already true.
                            dispatch.accountAccessor = contractor;
                            dispatch.scopes = scopes;
                            if (dispatch.connected) {
                                dispatch.client.requestService(contractor, scopes);
                            }
                        }
                    } else {
                        String description = String.valueOf(fail);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), exception);
                        ((ConnectionHelper) dispatcher.callbacks).onFailure(fail);
                    }
                } else {
                    ((ConnectionHelper) dispatcher.callbacks).onFailure(result);
                }
                // Reached after every success and failure branch above, so the sign-in client is
                // disconnected once the result has been handled.
                dispatcher.signInClient.disconnect();
                return;
            }
            // Startup of the measurement runtime: second is the runtime and first carries the
            // start parameters. It must run on the scheduler's worker thread, which is checked
            // first.
            case 1: {
                MeasurementRuntime svc = (MeasurementRuntime) this.second;
                RuntimeParams set = (RuntimeParams) this.first;
                Scheduler scheduler = svc.scheduler;
                MeasurementRuntime.requireComponent(scheduler);
                scheduler.checkOnWorkerThread();
                // Creates the components and installs them on the runtime before any of them is
                // initialized below. AppMetadata is reset to no tracked id and a last update of 0,
                // with the idle deadline taken from the parameters.
                HeadQueue headQueue = new HeadQueue(svc);
                headQueue.start();
                svc.headQueue = headQueue;
                long idleDeadline = set.idleDeadline;
                AppMetadata mdStore = new AppMetadata(svc);
                mdStore.lastUpdate = 0L;
                mdStore.trackedId = null;
                mdStore.idleDeadline = idleDeadline;
                mdStore.initialize();
                svc.appMetadata = mdStore;
                SettingsUpdater settingsUpdater = new SettingsUpdater(svc);
                settingsUpdater.initialize();
                svc.settingsUpdater = settingsUpdater;
                ServiceClient workerThread = new ServiceClient(svc);
                workerThread.initialize();
                svc.serviceClient = workerThread;
                MeasurementUtils util = svc.utils;
                // Each of the three components has its own guard. A second run of this job on the
                // same runtime throws before initializing anything twice. Each successful init
                // adds one to the owner's initializedCount.
                if (util.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                util.initializeUtils();
                ((MeasurementRuntime) util.owner).initializedCount.incrementAndGet();
                util.initialized = true;
                PrefsStore prefs = svc.prefs;
                if (prefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.initializeStore();
                ((MeasurementRuntime) prefs.owner).initializedCount.incrementAndGet();
                prefs.initialized = true;
                AppMetadata metadata = svc.appMetadata;
                if (metadata.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                metadata.initializeMetadata();
                ((MeasurementRuntime) metadata.owner).initializedCount.incrementAndGet();
                metadata.initialized = true;
                Logger logger = svc.logger;
                MeasurementRuntime.requireComponent(logger);
                // Logged as the version number in the info message.
                Long version = 92000L;
                LogChannel info = logger.info;
                info.log(version, "App measurement initialized, version");
                MeasurementRuntime.requireComponent(logger);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String string = mdStore.getPackageName();
                // The adb hints are logged only when no app id override is set. isDebugApp decides
                // whether the disable hint or the enable hint appears.
                if (TextUtils.isEmpty(svc.appIdOverride)) {
                    if (util.isDebugApp(string, svc.config.debugAppProperty)) {
                        MeasurementRuntime.requireComponent(logger);
                        info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementRuntime.requireComponent(logger);
                        info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + string);
                    }
                }
                MeasurementRuntime.requireComponent(logger);
                logger.verbose.log("Debug-level message logging enabled");
                // Compares components that reported initialization against the expected total. For
                // example, a componentCount of 5 with a counter at 4 logs "Not all components
                // initialized" with 5 and 4. Startup still goes on.
                int expected = svc.componentCount;
                AtomicInteger count = svc.initializedCount;
                if (expected != count.get()) {
                    MeasurementRuntime.requireComponent(logger);
                    Integer expectedCount = svc.componentCount;
                    Integer actualCount = count.get();
                    logger.error.log(expectedCount, actualCount, "Not all components initialized");
                }
                // Marks the runtime started before the remaining steps. primary and config1 below
                // re-read the same two slots, so primary is the same runtime as svc.
                svc.started = true;
                MeasurementRuntime primary = (MeasurementRuntime) this.second;
                zzdq config1 = ((RuntimeParams) this.first).initParams;
                Scheduler hooks = primary.scheduler;
                MeasurementRuntime.requireComponent(hooks);
                hooks.checkOnWorkerThread();
                nc_2.a();
                MeasurementUtils sdkClient = primary.utils;
                Config gate = primary.config;
                // The TRIGGERS_AVAILABLE receiver is registered only when the flag is on and
                // triggerUriSupport returns exactly 1. The same pair of tests later decides
                // whether the trigger thread is started.
                if (gate.isEnabled(null, Flags.TRIGGER_URIS)) {
                    MeasurementRuntime.requireInitialized(sdkClient);
                    sdkClient.checkOnWorkerThread();
                    if (sdkClient.triggerUriSupport() == 1L) {
                        sdkClient.checkOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementRuntime receiverOwner = (MeasurementRuntime) sdkClient.owner;
                        TriggerReceiver receiver = new TriggerReceiver(receiverOwner);
                        Context context = sdkClient.getContext();
                        Object lock = ReceiverCompat.lock;
                        // On API 33 and above the Api33 helper is used, otherwise the Api26 one.
                        // Both are passed the same arguments.
                        if (Build.VERSION.SDK_INT >= 33) {
                            ReceiverCompat.Api33.registerReceiver(context, receiver, filter, null, null, 2);
                        } else {
                            ReceiverCompat.Api26.registerReceiver(context, receiver, filter, null, null, 2);
                        }
                        sdkClient.getLogger().verbose.log("Registered app receiver");
                    }
                }
                PrefsStore store = primary.prefs;
                MeasurementRuntime.requireInitialized(store);
                // The stored consent is kept as config2. It is the fallback when no default below
                // produces a value, and its source decides the middle branch.
                Consent config2 = store.getConsent();
                la_2.a();
                Consent.Type analytics = Consent.Type.ANALYTICS_STORAGE;
                ConsentState uninitialized = ConsentState.UNINITIALIZED;
                long startTime = primary.startTime;
                Frontend frontend = primary.frontend;
                int source = config2.source;
                Flag<Boolean> stateDefaults = Flags.CONSENT_STATE_DEFAULTS;
                Consent consent;
                // Both branches resolve default consent in the same order. They differ only in
                // reading the manifest keys as ConsentState values (flag on) or as Booleans (flag
                // off).
                if (gate.isEnabled(null, stateDefaults)) {
                    ConsentState adStorage = gate.getConsentState("google_analytics_default_allow_ad_storage");
                    ConsentState analyticsStorage = gate.getConsentState("google_analytics_default_allow_analytics_storage");
                    // Rule one: if either manifest key is set and the store accepts source -10,
                    // those values become the consent. For example, a set ad storage state with
                    // analytics UNINITIALIZED gives a map holding both entries, with source -10.
                    if ((adStorage != uninitialized || analyticsStorage != uninitialized) && store.canSetConsent(-10)) {
                        EnumMap map = new EnumMap<>(Consent.Type.class);
                        map.put(Consent.Type.AD_STORAGE, adStorage);
                        map.put(analytics, analyticsStorage);
                        consent = new Consent(map, -10);
                    } else if (!TextUtils.isEmpty(primary.getAppMetadata().getGmpAppId())
                            && (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40)) {
                        MeasurementRuntime.requireActive(frontend);
                        frontend.setConsent(new Consent(null, null, -10), startTime, false);
                        consent = null;
                    } else {
                        Bundle consentDefaults;
                        // Rule three: only when the GMP app id is empty, the start parameters have
                        // a d0 bundle, and the store accepts source 30. The bundle is then parsed,
                        // and kept only if hasValues is true. The assignments inside this
                        // condition are why a failed check must reset consent to null.
                        if (!TextUtils.isEmpty(primary.getAppMetadata().getGmpAppId()) || config1 == null
                                || (consentDefaults = config1.d0) == null || !store.canSetConsent(30)
                                || !(consent = Consent.fromBundle(30, consentDefaults)).hasValues()) {
                            consent = null;
                        }
                    }
                } else {
                    // Same rules as the branch above, reading the manifest keys as nullable
                    // Booleans, where null means the key is absent.
                    Boolean adStorageFlag = gate.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean analyticsFlag = gate.getBoolean("google_analytics_default_allow_analytics_storage");
                    if ((adStorageFlag != null || analyticsFlag != null) && store.canSetConsent(-10)) {
                        consent = new Consent(adStorageFlag, analyticsFlag, -10);
                    } else if (!TextUtils.isEmpty(primary.getAppMetadata().getGmpAppId())
                            && (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40)) {
                        MeasurementRuntime.requireActive(frontend);
                        frontend.setConsent(new Consent(null, null, -10), startTime, false);
                        consent = null;
                    } else {
                        Bundle consentDefaults;
                        if (!TextUtils.isEmpty(primary.getAppMetadata().getGmpAppId()) || config1 == null
                                || (consentDefaults = config1.d0) == null || !store.canSetConsent(30)
                                || !(consent = Consent.fromBundle(30, consentDefaults)).hasValues()) {
                            consent = null;
                        }
                    }
                }
                // A resolved default is pushed with the CONSENT_OVERRIDE flag. Otherwise the
                // stored consent is used, so applyConsent always gets one of the two.
                if (consent != null) {
                    MeasurementRuntime.requireActive(frontend);
                    frontend.setConsent(consent, startTime, gate.isEnabled(null, Flags.CONSENT_OVERRIDE));
                } else {
                    consent = config2;
                }
                MeasurementRuntime.requireActive(frontend);
                frontend.applyConsent(consent);
                store.checkOnWorkerThread();
                // The source of the stored DMA settings decides below whether a default may
                // replace them.
                int dmaSource = DmaConsent.parse(store.getPreferences().getString("dma_consent_settings", null)).source;
                la_2.a();
                // Labeled block for DMA consent. Once a manifest default is applied, the break
                // skips both the GMP-id fallback and the bundle fallbacks.
                dmaConsent: {
                    if (gate.isEnabled(null, stateDefaults)) {
                        ConsentState adUserData = gate.getConsentState("google_analytics_default_allow_ad_user_data");
                        // The ad-user-data default is applied only when it is set and canOverride
                        // allows source -10 over the stored source.
                        if (adUserData != uninitialized && Consent.canOverride(-10, dmaSource)) {
                            MeasurementRuntime.requireActive(frontend);
                            EnumMap map = new EnumMap<>(Consent.Type.class);
                            map.put(Consent.Type.AD_USER_DATA, adUserData);
                            frontend.setDmaConsent(new DmaConsent(map, -10, null, null), gate.isEnabled(null, Flags.CONSENT_OVERRIDE));
                            break dmaConsent;
                        }
                    } else {
                        Boolean adUserData = gate.getBoolean("google_analytics_default_allow_ad_user_data");
                        if (adUserData != null && Consent.canOverride(-10, dmaSource)) {
                            MeasurementRuntime.requireActive(frontend);
                            frontend.setDmaConsent(new DmaConsent(adUserData, -10, null, null), gate.isEnabled(null, Flags.CONSENT_OVERRIDE));
                            break dmaConsent;
                        }
                    }
                    // With a GMP app id present and a stored DMA source of 0 or 30, an empty
                    // DmaConsent with source -10 is pushed. The bundle path is not tried.
                    if (!TextUtils.isEmpty(primary.getAppMetadata().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                        MeasurementRuntime.requireActive(frontend);
                        frontend.setDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null), gate.isEnabled(null, Flags.CONSENT_OVERRIDE));
                    } else {
                        bundleConsent: {
                            if (TextUtils.isEmpty(primary.getAppMetadata().getGmpAppId()) && config1 != null) {
                                Bundle dmaDefaults = config1.d0;
                                if (dmaDefaults != null && Consent.canOverride(30, dmaSource)) {
                                    DmaConsent plan = DmaConsent.fromBundle(30, dmaDefaults);
                                    // The do-while takes states until one is not UNINITIALIZED and
                                    // then falls through to apply the plan. Running out of states
                                    // breaks out of bundleConsent, and the plan is dropped.
                                    Iterator<ConsentState> it = plan.states.values().iterator();
                                    // only apply the bundle when at least one state is set
                                    do {
                                        if (!it.hasNext()) {
                                            break bundleConsent;
                                        }
                                    } while ((ConsentState) it.next() == ConsentState.UNINITIALIZED);
                                    MeasurementRuntime.requireActive(frontend);
                                    frontend.setDmaConsent(plan, gate.isEnabled(null, Flags.CONSENT_OVERRIDE));
                                }
                            }
                        }
                        // Runs whether or not the bundle plan was applied. allow_personalized_ads
                        // is written from the bundle only while the store has no
                        // adsPersonalization value, so an existing stored value is never replaced
                        // here.
                        if (TextUtils.isEmpty(primary.getAppMetadata().getGmpAppId()) && config1 != null) {
                            Bundle dmaDefaults = config1.d0;
                            if (dmaDefaults != null && store.adsPersonalization.get() == null) {
                                Boolean flag = DmaConsent.personalizedAds(dmaDefaults);
                                if (flag != null) {
                                    MeasurementRuntime.requireActive(frontend);
                                    String value = flag.toString();
                                    frontend.setUserProperty(config1.b0, "allow_personalized_ads", value, false);
                                }
                            }
                        }
                    }
                }
                ((kd_2) hd_2.Y.get()).a();
                Logger hold = primary.logger;
                if (gate.isEnabled(null, Flags.TCF_DATA)) {
                    Boolean flagx = gate.getBoolean("google_analytics_tcf_data_enabled");
                    // TCF handling is on when the flag is enabled and the manifest key is absent
                    // or true. Only an explicit false turns it off.
                    if (flagx == null || flagx) {
                        MeasurementRuntime.requireComponent(hold);
                        hold.verbose.log("TCF client enabled.");
                        MeasurementRuntime.requireActive(frontend);
                        frontend.checkOnWorkerThread();
                        frontend.getLogger().verbose.log("Register tcfPrefChangeListener.");
                        // The handler and listener are created only the first time. The
                        // registration and refresh below run every time this path runs.
                        if (frontend.tcfListener == null) {
                            MeasurementRuntime frontendOwner = (MeasurementRuntime) frontend.owner;
                            frontend.tcfHandler = new TcfPreferenceHandler(frontend, frontendOwner);
                            frontend.tcfListener = new u5_2(1, frontend);
                        }
                        frontend.getPrefs().getDefaultPreferences().registerOnSharedPreferenceChangeListener(frontend.tcfListener);
                        MeasurementRuntime.requireActive(frontend);
                        frontend.refreshTcfData();
                    }
                }
                LongPref marker = store.firstOpenTime;
                // First-open time is written only while it is still 0, so later startups keep the
                // earliest start time.
                if (marker.get() == 0L) {
                    MeasurementRuntime.requireComponent(hold);
                    Long firstOpen = startTime;
                    hold.debug.log(firstOpen, "Persisting first open");
                    marker.set(startTime);
                }
                MeasurementRuntime.requireActive(frontend);
                UploadGate guard = frontend.uploadGate;
                // Clears the stored retry state only when the upload gate is both enabled and due.
                if (guard.isEnabled() && guard.isDue()) {
                    PrefsStore storeRef = guard.runtime.prefs;
                    MeasurementRuntime.requireInitialized(storeRef);
                    storeRef.retryState.set(null);
                }
                // Labeled so that, further down, a runtime with no GMP or AdMob app id can skip
                // the rest of startup and go straight to the trigger check.
                startup: {
                    // When uploading is impossible, startup only logs diagnostics, and only if
                    // measurement is enabled. The id, consent and service steps in the else branch
                    // are skipped.
                    if (!primary.canUpload()) {
                        if (primary.isMeasurementEnabled()) {
                            MeasurementRuntime.requireInitialized(sdkClient);
                            if (!sdkClient.hasPermission("android.permission.INTERNET")) {
                                MeasurementRuntime.requireComponent(hold);
                                hold.error.log("App is missing INTERNET permission");
                            }
                            if (!sdkClient.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementRuntime.requireComponent(hold);
                                hold.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context = primary.context;
                            // The receiver and service registration checks are skipped for instant
                            // apps and in testing mode.
                            if (!AppWrappers.of(context).isInstantApp() && !gate.isTesting()) {
                                if (!MeasurementUtils.isReceiverEnabled(context)) {
                                    MeasurementRuntime.requireComponent(hold);
                                    hold.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!MeasurementUtils.isServiceEnabled(context)) {
                                    MeasurementRuntime.requireComponent(hold);
                                    hold.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            MeasurementRuntime.requireComponent(hold);
                            hold.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean empty = TextUtils.isEmpty(primary.getAppMetadata().getGmpAppId());
                        StringPref instanceId = store.appInstanceId;
                        // Skipped when both the GMP and the AdMob app ids are empty. Otherwise the
                        // current ids are compared with the stored ones and then saved as the new
                        // stored values.
                        appIds: {
                            if (empty) {
                                AppMetadata current = primary.getAppMetadata();
                                current.checkInitialized();
                                if (TextUtils.isEmpty(current.admobAppId)) {
                                    break appIds;
                                }
                            }
                            primary.checkStarted();
                            String selected = primary.getAppMetadata().getGmpAppId();
                            store.checkOnWorkerThread();
                            String accepted = store.getPreferences().getString("gmp_app_id", null);
                            AppMetadata current = primary.getAppMetadata();
                            current.checkInitialized();
                            String hidden = current.admobAppId;
                            store.checkOnWorkerThread();
                            // The four ids go to hasAppIdChanged: current GMP, stored GMP, current
                            // AdMob, stored AdMob. When it reports a change, local state is reset
                            // before the new ids are saved.
                            if (MeasurementUtils.hasAppIdChanged(selected, accepted, hidden, store.getPreferences().getString("admob_app_id", null))) {
                                MeasurementRuntime.requireComponent(hold);
                                hold.info.log("Rechecking which service to use due to a GMP App Id change");
                                store.checkOnWorkerThread();
                                store.checkOnWorkerThread();
                                Boolean bool;
                                // contains is checked first, so an absent flag stays absent after
                                // the clear and is not turned into true by the getBoolean default.
                                if (store.getPreferences().contains("measurement_enabled")) {
                                    bool = store.getPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    bool = null;
                                }
                                SharedPreferences.Editor editor = store.getPreferences().edit();
                                // Wipes every stored preference. Only measurement_enabled is
                                // written back, and only if it existed.
                                editor.clear();
                                editor.apply();
                                if (bool != null) {
                                    store.checkOnWorkerThread();
                                    SharedPreferences.Editor editor2 = store.getPreferences().edit();
                                    editor2.putBoolean("measurement_enabled", bool);
                                    editor2.apply();
                                }
                                // Resets settings, drops the service connection and its local
                                // data, restarts first-open at this start time and forgets the app
                                // instance id. The next startup then behaves like a fresh install
                                // for these values.
                                MeasurementRuntime.requireActive(primary.settingsUpdater);
                                primary.settingsUpdater.clear();
                                primary.serviceClient.disconnect();
                                primary.serviceClient.clearLocalData();
                                marker.set(startTime);
                                instanceId.set(null);
                            }
                            // The current ids are saved whether or not a change was found, so the
                            // next startup compares against this run.
                            String gmpAppId = primary.getAppMetadata().getGmpAppId();
                            store.checkOnWorkerThread();
                            SharedPreferences.Editor editor2 = store.getPreferences().edit();
                            editor2.putString("gmp_app_id", gmpAppId);
                            editor2.apply();
                            AppMetadata latest = primary.getAppMetadata();
                            latest.checkInitialized();
                            String admobAppId = latest.admobAppId;
                            store.checkOnWorkerThread();
                            SharedPreferences.Editor editor3 = store.getPreferences().edit();
                            editor3.putString("admob_app_id", admobAppId);
                            editor3.apply();
                        }
                        // Without analytics storage consent the stored instance id is cleared
                        // before the frontend caches it, so a null id is cached.
                        if (!store.getConsent().isGranted(analytics)) {
                            instanceId.set(null);
                        }
                        MeasurementRuntime.requireActive(frontend);
                        frontend.setCachedAppInstanceId(instanceId.get());
                        MeasurementRuntime.requireInitialized(sdkClient);
                        try {
                            // A probe only. If the class cannot be loaded, any active rollout list
                            // is cleared with a warning. If it loads, nothing changes.
                            sdkClient.getContext().getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException unused2) {
                            StringPref active = store.activeRollouts;
                            if (!TextUtils.isEmpty(active.get())) {
                                MeasurementRuntime.requireComponent(hold);
                                hold.warning.log("Remote config removed with active feature rollouts");
                                active.set(null);
                            }
                        }
                        // Stops startup here when both app ids are empty. The trigger check and
                        // the startup marker below still run.
                        if (TextUtils.isEmpty(primary.getAppMetadata().getGmpAppId())) {
                            AppMetadata current = primary.getAppMetadata();
                            current.checkInitialized();
                            if (TextUtils.isEmpty(current.admobAppId)) {
                                break startup;
                            }
                        }
                        boolean on = primary.isMeasurementEnabled();
                        SharedPreferences prefs2 = store.preferences;
                        // The deferred-collection flag is written only when no value is stored yet
                        // and collection is not deactivated. It is the inverse of measurement
                        // being enabled: enabled true stores false.
                        if (prefs2 == null || !prefs2.contains("deferred_analytics_collection")) {
                            Boolean config3 = gate.getBoolean("firebase_analytics_collection_deactivated");
                            if (config3 == null || !config3) {
                                store.setDeferredCollection(!on);
                            }
                        }
                        if (on) {
                            MeasurementRuntime.requireActive(frontend);
                            frontend.initializeCollection();
                        }
                        EngagementTracker batcher = primary.engagementTracker;
                        MeasurementRuntime.requireActive(batcher);
                        batcher.engagement.reset();
                        // Asks for the instance id with a fresh reference that is not kept here,
                        // so any reply is not read by this code.
                        primary.getServiceClient().requestInstanceId(new AtomicReference<>());
                        ServiceClient queue = primary.getServiceClient();
                        Bundle defaults = store.defaultEventParams.get();
                        queue.checkOnWorkerThread();
                        queue.checkInitialized();
                        // Builds the app config without the flag and queues a ServiceTask with the
                        // default event parameters and the constant 4.
                        zzo meta = queue.buildAppConfig(false);
                        queue.enqueue(new ServiceTask(queue, meta, defaults, 4));
                    }
                }
                nc_2.a();
                if (gate.isEnabled(null, Flags.TRIGGER_URIS)) {
                    MeasurementRuntime.requireInitialized(sdkClient);
                    sdkClient.checkOnWorkerThread();
                    // Same flag and support test as the receiver registration. The trigger task
                    // runs on a new thread rather than the current one.
                    if (sdkClient.triggerUriSupport() == 1L) {
                        MeasurementRuntime.requireActive(frontend);
                        TriggerTask task = new TriggerTask(frontend, 0);
                        new Thread(task).start();
                    }
                }
                // Set on every path that gets this far, including the no-upload and no-app-id
                // exits.
                store.startupMarker.set(true);
                return;
            }
            case 2: {
                ServiceBinder remote = (ServiceBinder) this.second;
                // The engine must report ready before it handles the app config held in first.
                remote.engine.checkReady();
                remote.engine.handleAppConfig((zzo) this.first);
                return;
            }
            // first is the frontend and second the new id. handleTrackedIdChange runs only when an
            // earlier non-null id differs from the new one: "a" to "b" triggers it, while null to
            // "b" and "a" to "a" do not.
            case 3: {
                Component host = (Frontend) this.first;
                String token = (String) this.second;
                AppMetadata registry = host.getAppMetadata();
                String previous = registry.trackedId;
                boolean changed = previous != null && !previous.equals(token);
                registry.trackedId = token;
                if (changed) {
                    host.getAppMetadata().handleTrackedIdChange();
                }
                return;
            }
            case 4: {
                Frontend coordinator = (Frontend) this.second;
                Bundle payload2 = (Bundle) this.first;
                // Requires the worker thread and an initialized frontend, then validates the
                // bundle's name, origin and value with Checks before doing anything else.
                coordinator.checkOnWorkerThread();
                coordinator.checkInitialized();
                Checks.checkNotNull(payload2);
                String name = payload2.getString("name");
                String origin = payload2.getString("origin");
                Checks.checkNotEmpty(name);
                Checks.checkNotEmpty(origin);
                Checks.checkNotNull(payload2.get("value"));
                // With measurement disabled, the property is dropped after a debug log and nothing
                // is sent.
                if (!((MeasurementRuntime) coordinator.owner).isMeasurementEnabled()) {
                    coordinator.getLogger().debug.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                long timestamp = payload2.getLong("triggered_timestamp");
                Object value = payload2.get("value");
                zznt property = new zznt(name, origin, timestamp, value);
                zzbd action;
                zzbd expire;
                zzbd fail;
                // Builds the triggered, timed-out and expired events. An IllegalArgumentException
                // from any of the three drops the whole property without logging.
                try {
                    MeasurementUtils helper = coordinator.getUtils();
                    payload2.getString("app_id");
                    action = helper.createEvent(payload2.getString("triggered_event_name"), payload2.getBundle("triggered_event_params"), origin, 0L, true);
                    MeasurementUtils helper2 = coordinator.getUtils();
                    payload2.getString("app_id");
                    expire = helper2.createEvent(payload2.getString("timed_out_event_name"), payload2.getBundle("timed_out_event_params"), origin, 0L, true);
                    MeasurementUtils helper3 = coordinator.getUtils();
                    payload2.getString("app_id");
                    fail = helper3.createEvent(payload2.getString("expired_event_name"), payload2.getBundle("expired_event_params"), origin, 0L, true);
                } catch (IllegalArgumentException unused3) {
                    return;
                }
                String appId = payload2.getString("app_id");
                long createdAt = payload2.getLong("creation_timestamp");
                String triggerEventName = payload2.getString("trigger_event_name");
                long triggerTimeout = payload2.getLong("trigger_timeout");
                long timeToLive = payload2.getLong("time_to_live");
                // Argument order matters: the timed-out event goes in after the trigger name, the
                // triggered event after the timeout, and the expired event last.
                zzae conditional = new zzae(appId, origin, property, createdAt, false, triggerEventName, expire, triggerTimeout, action, timeToLive, fail);
                coordinator.getServiceClient().sendConditionalProperty(conditional);
                return;
            }
            case 5: {
                SessionComponent port = ((Frontend) this.second).getSessionComponent();
                ((yc_2) vc_2.Y.get()).a();
                Long sessionId;
                // A session id is returned only if the flag is on, analytics storage is granted,
                // the session has not expired at the current time, and the stored id is nonzero.
                // Every other case gives null.
                if (port.getConfig().isEnabled(null, Flags.SESSION_ID)) {
                    if (!port.getPrefs().getConsent().isGranted(Consent.Type.ANALYTICS_STORAGE)) {
                        port.getLogger().notice.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        PrefsStore storeRef2 = port.getPrefs();
                        if (!storeRef2.isSessionExpired(System.currentTimeMillis()) && port.getPrefs().sessionId.get() != 0L) {
                            sessionId = port.getPrefs().sessionId.get();
                        } else {
                            sessionId = null;
                        }
                    }
                } else {
                    port.getLogger().notice.log("getSessionId has been disabled.");
                    sessionId = null;
                }
                // A found id is delivered through deliverLong. Otherwise o is called on the l1_2
                // with null, and a RemoteException from that call is logged, not thrown.
                if (sessionId != null) {
                    MeasurementUtils util3 = ((MeasurementRuntime) ((Frontend) this.second).owner).utils;
                    MeasurementRuntime.requireInitialized(util3);
                    util3.deliverLong((l1_2) this.first, sessionId);
                    return;
                }
                try {
                    ((l1_2) this.first).o(null);
                } catch (RemoteException e) {
                    Logger log = ((MeasurementRuntime) ((Frontend) this.second).owner).logger;
                    MeasurementRuntime.requireComponent(log);
                    log.error.log(e, "getSessionId failed with exception");
                }
                return;
            }
            case 6: {
                // The holder is used as the monitor because notify below requires owning it. The
                // finally block wakes a waiter even when the lookup throws, in which case the
                // holder keeps its earlier value.
                synchronized (this.first) {
                    AtomicReference<Object> holder = (AtomicReference<Object>) this.first;
                    try {
                        holder.set(((Frontend) this.second).getConfig().getValue(((Frontend) this.second).getAppMetadata().getPackageName(), Flags.REMOTE_SETTING));
                    } finally {
                        holder.notify();
                    }
                }
                return;
            }
            case 7: {
                ServiceClient worker = (ServiceClient) this.second;
                RemoteService client = worker.remoteService;
                // Without a bound remote service the request is logged as failed and dropped.
                if (client == null) {
                    worker.getLogger().error.log("Failed to send measurementEnabled to service");
                    return;
                }
                try {
                    Checks.checkNotNull((zzo) this.first);
                    client.sendMeasurementEnabled((zzo) this.first);
                    ((ServiceClient) this.second).resetIdleTimer();
                } catch (RemoteException e) {
                    ((ServiceClient) this.second).getLogger().error.log(e, "Failed to send measurementEnabled to the service");
                }
                return;
            }
            case 8: {
                // Runs under the handler's own monitor, and connecting is cleared whether or not
                // the binding is used.
                synchronized (this.second) {
                    ((ServiceConnectionHandler) this.second).connecting = false;
                    // When the client is already connected the new binding is ignored. Otherwise
                    // it is stored, the idle timer is restarted and queued tasks are flushed.
                    if (!((ServiceConnectionHandler) this.second).client.isConnected()) {
                        ((ServiceConnectionHandler) this.second).client.getLogger().verbose.log("Connected to remote service");
                        ServiceClient worker2 = ((ServiceConnectionHandler) this.second).client;
                        RemoteService client2 = (RemoteService) this.first;
                        worker2.checkOnWorkerThread();
                        Checks.checkNotNull(client2);
                        worker2.remoteService = client2;
                        worker2.resetIdleTimer();
                        worker2.flushPendingTasks();
                    }
                    return;
                }
            }
            case 9: {
                ((MeasurementEngine) this.first).checkReady();
                MeasurementEngine queue2 = (MeasurementEngine) this.first;
                Runnable barrier = (Runnable) this.second;
                queue2.getScheduler().checkOnWorkerThread();
                // The pending list is created on first use. The task is appended and then
                // processPendingTasks is called, all on the scheduler's worker thread.
                if (queue2.pendingTasks == null) {
                    queue2.pendingTasks = new ArrayList<>();
                }
                queue2.pendingTasks.add(barrier);
                ((MeasurementEngine) this.first).processPendingTasks();
                return;
            }
            // first must be an m1_2 and second an Intent.
            case 10: {
                m1_2 manager = (m1_2) this.first;
                Intent intent = (Intent) this.second;
                manager.b.a(intent);
                return;
            }
            default:
                // The task's lock is held while the registry's lock is taken. A null registration
                // means there is nothing to remove and the lock is released at once.
                synchronized (((ListenerTask) this.second).lock) {
                    CallbackPair task2 = ((ListenerTask) this.second).registration;
                    if (task2 != null) {
                        ListenerRegistry adapter = (ListenerRegistry) task2.first;
                        TaskListener loader = (TaskListener) task2.second;
                        synchronized (adapter.lock) {
                            adapter.listeners.remove(loader);
                        }
                    }
                    return;
                }
        }
    }
}
