/*
 * Drives a native media engine through a create, prepare, start, stop and release lifecycle,
 * wiring Android system services to the audio session components around each native call.
 * initialize gathers device, telephony, video, audio and CPU facts into an InitializeParameter and
 * hands it to nInitialize, and prepare calls it before starting the audio worker and tone threads.
 * start then begins the native worker thread and opens the audio session, the network monitor and
 * a broadcast receiver, all of which stop undoes. The public created, initialized, prepared and
 * started flags guard most steps, so out-of-order calls return early instead of acting.
 */
package com.linecorp.andromeda.core;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.v_2;

import collection.FrequencyCountMap;
import collection.ResourceList;
import com.linecorp.andromeda.audio.AudioManager;
import com.linecorp.andromeda.audio.AudioRouter;
import com.linecorp.andromeda.core.session.constant.AccessNetwork;
import com.linecorp.andromeda.jni.AndromedaLoader;
import app.audio.AudioEventReceiver;
import app.audio.AudioSession;
import app.audio.CpuInfo;
import app.audio.NetworkMonitor;
import cpu.CountSum;
import cpu.CpuDirFilter;
import cpu.CpuFreqDirFilter;
import cpu.CpuFreqReader;
import app.device.DefaultConfig;
import app.audio.engine.AlertPlayer;
import com.linecorp.andromeda.audio.AudioConfig;
import app.audio.engine.AudioConfigParser;
import app.audio.engine.AudioRoute;
import app.audio.engine.AudioSessionWorker;
import nativeinstance.LibraryModule;
import app.netstate.NetworkCallbackMonitor;
import reference.Logger2;
import com.linecorp.andromeda.core.session.constant.ResultCode;
import rendavio.VideoManagerConfig;
import app.status.StatusHolder;
import util.ArrayUtils;
import c3.ConfigFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * No method here locks the instance, so the lifecycle flags below are read and written without
 * synchronization.
 */
class Environment {
    /**
     * Receives audio and network events once prepare links it in; its handler also runs the
     * broadcast receiver and network callbacks that start registers, and release quits its thread.
     */
    public final EventDispatcher eventDispatcher = new EventDispatcher();
    public final AudioSession components;
    /**
     * Built with a reference back to this Environment, which updateStats follows through
     * reporter.environment to reach the video config.
     */
    public final UniverseFeatureFlags reporter;

    public Environment(Context context) {
        this.components = new AudioSession(context);
        this.reporter = new UniverseFeatureFlags(context, this);
    }

    /**
     * Acts only after prepare succeeded and while not already started; if the native worker thread
     * does not report SUCCESS, no Java-side setup runs and started stays false, so a later call
     * tries again.
     */
    public final void start() {
        if (!prepared) {
            return;
        }

        if (started) {
            return;
        }

        if (ResultCode.fromId(nStartWorkerThreadSync()) != ResultCode.SUCCESS) {
            return;
        }

        // started is set last, so an exception inside start3 leaves it false and stop stays a
        // no-op.
        this.start3();

        this.started = true;
    }

    /**
     * Acquires the wake lock, takes audio focus and resets routing when the audio config asks for
     * them, marks the audio session started, then starts network monitoring and registers the
     * broadcast receiver, with callbacks landing on the dispatcher's handler thread.
     */
    final void start3() {
        EventDispatcher.DispatchHandler dispatchHandler = eventDispatcher.handler;

        AudioSession components = this.components;
        Context context = components.context;
        AudioManager audioManager = components.audioManager;

        // Prepare wake lock
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        components.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Andromeda:WakeLock");
        // With reference counting off, the single release in stop frees the lock even if acquire
        // ran more than once.
        components.wakeLock.setReferenceCounted(false);
        components.wakeLock.acquire();

        // Global audio session start
        if (audioManager.getConfig().acm) {
            Logger2.info("AudioManager", "request audio focus");
            android.media.AudioManager systemAudioManager = audioManager.systemAudioManager;
            // Focus is requested without a listener, and a refusal is only logged: setMode still
            // runs and the session goes on.
            if (systemAudioManager.requestAudioFocus(null, android.media.AudioManager.STREAM_VOICE_CALL,
                    android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    != android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger2.info("AudioManager", "request audio focus failed");
            }
            systemAudioManager.setMode(android.media.AudioManager.MODE_NORMAL);
        }

        if (audioManager.getConfig().acr) {
            AudioRouter audioRouteController = audioManager.routeController;
            audioRouteController.routeCallback = audioManager.routeCallback;
            // Route state is reset to UNDEFINED and the Bluetooth flags are cleared, so
            // resetAudioRoute(false) computes the route from scratch and not from the last session.
            audioRouteController.bluetoothScoActive = false;
            audioRouteController.bluetoothConnected = false;
            android.media.AudioManager routeAudioManager = audioRouteController.audioManager;
            audioRouteController.wiredHeadsetOn = AudioManager.isWiredHeadsetConnected(routeAudioManager);
            audioRouteController.previousRoute = audioRouteController.route = AudioRoute.UNDEFINED;
            routeAudioManager.setSpeakerphoneOn(false);
            audioRouteController.resetAudioRoute(false);
            Logger2.info("a", "start()");
        }

        // State is STARTED before startSession runs; stop calls stopSession only when the state
        // ordinal is 2 or 3.
        audioManager.setState(AudioManager.State.STARTED);
        audioManager.startSession();

        NetworkMonitor networkMonitor = components.networkMonitor;
        NetworkCallbackMonitor callbackMonitor = networkMonitor.wifiInfoProvider;
        // The listener is attached before start so no early callback is missed; stop detaches it
        // again.
        callbackMonitor.listener = networkMonitor;
        callbackMonitor.start(dispatchHandler);

        AudioEventReceiver receiver = components.receiver;
        // The receiver's callback slot gets an anonymous AudioCallback that overrides nothing, and
        // stop sets it back to null.
        receiver.cpuInfo = new AudioEventReceiver.AudioCallback() { };
        receiver.audioManager = audioManager;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        intentFilter.addAction(android.media.AudioManager.RINGER_MODE_CHANGED_ACTION);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

        // Passing the dispatcher handler makes onReceive run on the dispatcher thread instead of
        // the main thread; a null permission means senders need no permission.
        context.registerReceiver(receiver, intentFilter, null, dispatchHandler);
    }

    /**
     * Undoes start in roughly reverse order and does nothing unless started is true.
     */
    public final void stop() {
        if (!started) return;

        AudioSession components = this.components;
        Context context = components.context;
        AudioManager audioManager = components.audioManager;

        // Release wake lock
        if (components.wakeLock != null) {
            components.wakeLock.release();
            components.wakeLock = null;
        }

        // Global audio session stop
        int stateOrdinal = audioManager.state.ordinal();
        // Only ordinals 2 and 3 of AudioManager.State stop the session; any other state leaves it
        // as it is.
        if (stateOrdinal == 2 || stateOrdinal == 3) {
            audioManager.stopSession();
        }

        // Stop network monitoring
        NetworkMonitor networkMonitor = components.networkMonitor;
        NetworkCallbackMonitor callbackMonitor = networkMonitor.wifiInfoProvider;
        callbackMonitor.listener = null;
        callbackMonitor.stop();
        // Resetting the access network to UNDEF keeps the previous session's network from carrying
        // over to the next start.
        networkMonitor.accessNetwork = AccessNetwork.UNDEF;
        WifiManager.WifiLock wifiLock = networkMonitor.wifiLock;
        if (wifiLock != null) {
            wifiLock.release();
            networkMonitor.wifiLock = null;
            Logger2.info("e", "wifi-lock released");
        }

        // Stop event receiver
        AudioEventReceiver receiver = components.receiver;
        receiver.cpuInfo = null;
        receiver.audioManager = null;
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example if start3 failed before registering it; ignoring it lets teardown continue.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {}
        receiver.cpuInfo = null;
        receiver.audioManager = null;

        // The native worker stops after the Java-side listeners are detached; its result is not
        // checked, so started becomes false here whatever it returns.
        nStopWorkerThreadSync();
        started = false;
    }

    /**
     * Set only from the nInitialize result; updateStats and repeated initialize calls depend on
     * it.
     */
    public boolean initialized = false;

    /**
     * Stores three capability answers from the native property accessor through the reporter's
     * context, and does nothing before a successful initialize. The two HD flags are resolved
     * against the video config's enabled value.
     */
    public final void updateStats() {
        if (!initialized) return;
        UniverseFeatureFlags reporter = this.reporter;
        UniverseFeatureFlags.FlagAccessor provider = AndromedaLoader.InstanceHolder.getInstance().property;
        Context context = reporter.appContext;
        UniverseFeatureFlags.hwVideoCodecSupport.store(context, provider.isSupported());
        Environment environment = reporter.environment;
        UniverseFeatureFlags.hdPersonalVideoSupport.store(context,
                provider.resolveDefault(environment.components.config.enabled));
        UniverseFeatureFlags.hdGroupVideoSupport.store(context,
                provider.resolveFlag(environment.components.config.enabled));
    }

    /**
     * Loads the native library with its dependencies on every call, even after success, then
     * returns early if already initialized. Otherwise it fills an InitializeParameter from stored
     * prefs, telephony, the video and audio config and a CPU survey, and initialized follows
     * whether nInitialize returns SUCCESS.
     */
    public final boolean initialize(Context context) {
        LibraryModule instance = AndromedaLoader.instance;
        if (!instance.loadWithDependencies(context, new ResourceList<>())) {
            return false;
        }

        if (this.initialized) {
            return true;
        }

        UniverseCore core = UniverseCore.instance;
        StatusHolder logger;
        synchronized (core) {
            logger = core.coreLogger;
        }

        SharedPreferences prefs = context.getSharedPreferences("com.linecorp.andromeda", Context.MODE_PRIVATE);

        String deviceID = prefs.getString("deviceID", null);
        // A random UUID is created on first run and persisted with apply, so every later
        // initialize reuses the same ID for both deviceKey and dbEncKey.
        if (deviceID == null) {
            deviceID = UUID.randomUUID().toString();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("deviceID", deviceID);
            editor.apply();
        }

        InitializeParameter params = new InitializeParameter();
        params.osVersion = Integer.toString(Build.VERSION.SDK_INT);
        params.device = android.os.Build.MODEL;
        params.manufacturer = android.os.Build.BRAND;
        params.deviceKey = deviceID;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service all netinfo strings stay null, netinfoIsRoaming stays false
        // and netinfoType is never set.
        if (telephonyManager != null) {
            params.netinfoOperator = telephonyManager.getNetworkOperatorName();
            params.netinfoCountry = telephonyManager.getNetworkCountryIso();
            params.netinfoIsRoaming = telephonyManager.isNetworkRoaming();
            params.netinfoSimOperator = telephonyManager.getSimOperatorName();
            params.netinfoSimCountry = telephonyManager.getSimCountryIso();

            String simOperator = telephonyManager.getSimOperator();
            if (!TextUtils.isEmpty(simOperator)) {
                // The SIM operator is split after its first three characters, e.g. "12345" gives
                // country code "123" and network code "45"; a string of three characters or fewer
                // leaves both null.
                if (simOperator.length() > 3) {
                    params.netinfoMobileCountryCode = simOperator.substring(0, 3);
                    params.netinfoMobileNetworkCode = simOperator.substring(3);
                }
            }

            // Indexed by the telephony network type constant, so typesNames[13] is "LTE" and
            // typesNames[20] is "NR".
            final String[] typesNames = {
                    "UNKNOWN",      // 0x00000000 = 0
                    "GPRS",         // 0x00000001 = 1
                    "EDGE",         // 0x00000002 = 2
                    "UMTS",         // 0x00000003 = 3
                    "CDMA",         // 0x00000004 = 4
                    "EVDO_0",       // 0x00000005 = 5
                    "EVDO_A",       // 0x00000006 = 6
                    "1xRTT",        // 0x00000007 = 7
                    "HSDPA",        // 0x00000008 = 8
                    "HSUPA",        // 0x00000009 = 9
                    "HSPA",         // 0x0000000A = 10
                    "iDen",         // 0x0000000B = 11
                    "EVDO_B",       // 0x0000000C = 12
                    "LTE",          // 0x0000000D = 13
                    "eHRPD",        // 0x0000000E = 14
                    "HSPA+",        // 0x0000000F = 15
                    "GSM",          // 0x00000010 = 16
                    "TD_SCDMA",     // 0x00000011 = 17
                    "IWLAN",        // 0x00000012 = 18
                    "LTE_CA",       // 0x00000013 = 19
                    "NR"            // 0x00000014 = 20
            };

            int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
            // Without READ_PHONE_STATE the type stays NETWORK_TYPE_UNKNOWN and reports as
            // "UNKNOWN"; API 29 and below use getNetworkType, later levels getDataNetworkType.
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ) {
                    networkType = telephonyManager.getNetworkType();
                }
                else {
                    networkType = telephonyManager.getDataNetworkType();
                }
            }

            // A type newer than the table, such as 21, falls back to UNKNOWN instead of indexing
            // past the end.
            if (networkType >= typesNames.length) {
                networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
            }
            params.netinfoType = typesNames[networkType];
        }

        AudioSession components = this.components;

        VideoManagerConfig vmConfig = components.config;
        params.videoTxComplexity = vmConfig.txComplexity.id;
        params.videoRxComplexity = vmConfig.rxComplexity.id;

        // Width and height both come from the transmit complexity's pixel budget through
        // ArrayUtils.
        int maxPixelCount = vmConfig.txComplexity.maxPixelCount;
        params.maxVideoWidth = ArrayUtils.widthFor(maxPixelCount);
        params.maxVideoHeight = ArrayUtils.heightFor(maxPixelCount);

        // Two threads once the maximum width reaches 1280, e.g. width 1280 gives 2 and width 960
        // gives 1.
        int vcoThreadCount = params.maxVideoWidth >= 1280 ? 2 : 1;

        params.vcoThreadCount = vcoThreadCount;

        AudioManager audioManager = components.audioManager;
        // One sample rate from the audio config serves both transmit and receive.
        int audioSamplingRate = audioManager.getConfig().spr;

        params.voiceComplexity = audioManager.voiceConfig;
        params.audioRxTqType = 0;
        params.audioRxTqPriority = 1;
        params.txAudioSampleRate = audioSamplingRate;
        params.rxAudioSampleRate = audioSamplingRate;

        // getDatabasePath only builds a path and creates no file; its parent is the app's database
        // directory.
        File dbFile = context.getDatabasePath("dummy");
        params.dbPath = dbFile.getParent();
        params.dbEncKey = deviceID;

        DeviceSpec deviceSpec = new DeviceSpec();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);

        // Total memory in bytes is scaled by 1e-9 and truncated toward zero, e.g. 3,800,000,000
        // bytes becomes 3.
        deviceSpec.memSize = (int) (memInfo.totalMem * 1.e-9);

        // CPU clusters from cpufreq policies, else counted per core, else built-in defaults
        List<CpuFreqReader.Entry> cpuFreqInfo = null;
        // An exception anywhere in this pass is swallowed, and because cpuFreqInfo is assigned
        // only after the loop, it stays null and the next source is tried.
        try {
            File cpufreqDir = new File(new File("/sys/devices/system/cpu/"), "cpufreq");
            if (cpufreqDir.exists()) {
                File[] policyDirs = cpufreqDir.listFiles(new CpuFreqDirFilter());
                // An empty or unreadable listing falls through, and a single policy missing its
                // frequency or core list discards the whole pass.
                if (policyDirs != null && policyDirs.length != 0) {
                    List<CpuFreqReader.Entry> entries = new ArrayList<>(policyDirs.length);
                    for (File policyDir : policyDirs) {
                        Long frequency = CpuFreqReader.readFrequency(policyDir);
                        List<?> cores = CpuFreqReader.readCoreList(policyDir);
                        if (frequency == null || cores == null) {
                            entries = null;
                            break;
                        }
                        entries.add(new CpuFreqReader.Entry(frequency, cores.size()));
                    }
                    cpuFreqInfo = entries;
                }
            }
        } catch (Exception ignored) {}

        if (cpuFreqInfo == null) {
            try {
                // Second source: each core directory reports its own frequency, and cores with an
                // equal frequency share one map entry whose count merge updates through CountSum.
                File[] cpuDirs = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter());
                if (cpuDirs != null && cpuDirs.length != 0) {
                    ArrayMap<Long, Integer> coreCounts = new ArrayMap<>(cpuDirs.length);
                    boolean complete = true;
                    for (File cpuDir : cpuDirs) {
                        File freqDir = new File(cpuDir, "cpufreq");
                        if (!freqDir.exists()) {
                            complete = false;
                            break;
                        }
                        Long frequency = CpuFreqReader.readFrequency(freqDir);
                        if (frequency == null) {
                            complete = false;
                            break;
                        }
                        coreCounts.merge(frequency, 1, new CountSum());
                    }
                    // One core without a cpufreq directory or a readable frequency abandons this
                    // pass, so no partial list is used.
                    if (complete) {
                        List<CpuFreqReader.Entry> entries = new ArrayList<>(coreCounts.size());
                        for (Map.Entry<Long, Integer> entry : coreCounts.entrySet()) {
                            entries.add(new CpuFreqReader.Entry(entry.getKey(), entry.getValue()));
                        }
                        cpuFreqInfo = entries;
                    }
                }
            } catch (Exception ignored) {}
        }

        // Last resort: the built-in core counts from DefaultConfig take the place of the survey.
        if (cpuFreqInfo == null) {
            DefaultConfig cfg = new DefaultConfig();
            FrequencyCountMap<Long, Integer> frequencyCountMap = cfg.coreCounts;

            deviceSpec.cpuCategoryCount = frequencyCountMap.size();
            deviceSpec.cpuCategories = new CPUCategory[deviceSpec.cpuCategoryCount];

            int index = 0;
            for (Map.Entry<Long, Integer> entry : frequencyCountMap.entrySet()) {
                CPUCategory category = new CPUCategory();
                deviceSpec.cpuCategories[index++] = category;

                category.coreCount = entry.getValue();
                // The key is scaled by 1e-6 into a float, e.g. 1800000 becomes 1.8.
                category.frequency = (float) (entry.getKey() * 1e-6);
            }
        }
        else {
            // cpuCategoryCount always equals the array length, and categories keep the order of
            // the list.
            deviceSpec.cpuCategoryCount = cpuFreqInfo.size();
            deviceSpec.cpuCategories = new CPUCategory[cpuFreqInfo.size()];

            for (int index = 0; index < cpuFreqInfo.size(); ++index) {
                CpuFreqReader.Entry frequencyInfo = cpuFreqInfo.get(index);
                CPUCategory category = new CPUCategory();
                deviceSpec.cpuCategories[index] = category;

                category.coreCount = frequencyInfo.coreCount;
                // Same 1e-6 scaling as the default branch.
                category.frequency = (float) (frequencyInfo.frequency * 1e-6);
            }
        }

        params.deviceSpec = deviceSpec;

        params.logId = null;
        String debugRootPath;
        // On API 30 and later the parent of the app's external files directory is used, or null
        // when external storage is unavailable; earlier levels use the fixed /sdcard path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File externalFilesDir = context.getExternalFilesDir(null);
            debugRootPath = externalFilesDir != null ? externalFilesDir.getParent() : null;
        } else {
            debugRootPath = "/sdcard";
        }
        params.debugRootPath = debugRootPath;
        SharedPreferences configPrefs = context.getSharedPreferences("com.linecorp.andromeda", Context.MODE_PRIVATE);
        // A stored cfg_file value is passed through; with no such key configFile is null.
        params.configFile = configPrefs.contains("cfg_file") ? configPrefs.getString("cfg_file", null) : null;

        // initialized is true only for SUCCESS, so the updateStats call right after does nothing
        // when native setup failed.
        ResultCode initResult = ResultCode.fromId(nInitialize(params));
        this.initialized = (initResult == ResultCode.SUCCESS);

        this.updateStats();

        // Logs SDK and device details, then the parameters, whose toString masks both key fields.
        if (AndromedaCoreLogger.isCoreLogEnabled()) {
            String message;

            /* Print SDK information */
            StringBuilder builder = new StringBuilder();
            builder.append("andromeda-sdk-2.4.9-8d3f8219-release").append("\n");
            builder.append("manufacturer: ").append(android.os.Build.MANUFACTURER).append(" ");
            builder.append("device_name: ").append(android.os.Build.MODEL).append(" ");
            builder.append("sdk_version_name: ");
            builder.append("API").append(android.os.Build.VERSION.SDK).append("_");
            builder.append(android.os.Build.VERSION.RELEASE).append(" ");
            builder.append("sdk_version: ").append(Build.VERSION.SDK_INT);

            message = builder.toString();
            Logger2.info("Environment", message);

            /* Print parameter */
            message = params.toString();
            Logger2.info("Environment", message);
        }

        return this.initialized;
    }

    /**
     * Requires created, then runs initialize, which returns early once done, and returns true at
     * once if already prepared. Otherwise it caches CPU features, starts the audio worker and tone
     * threads, links the event dispatcher and marks prepared.
     */
    public final boolean prepare(Context context) {
        if (!this.created) {
            return false;
        }

        if (!this.initialize(context)) {
            return false;
        }

        if (this.prepared) {
            return true;
        }

        AudioSession components = this.components;
        EventDispatcher eventDispatcher = this.eventDispatcher;

        CpuInfo cpuInfo = components.cpuInfo;
        Context appContext = components.context;
        SharedPreferences prefs = appContext.getSharedPreferences("com.linecorp.andromeda", Context.MODE_PRIVATE);
        // NEON and FPU support are probed natively only while the pref is absent, then stored, so
        // later prepares and later process runs read the cached answer.
        Boolean neonSupport = prefs.contains("neonSupport") ? prefs.getBoolean("neonSupport", false) : null;
        if (neonSupport == null) {
            neonSupport = AndromedaLoader.InstanceHolder.getInstance().device.g0();
            SharedPreferences.Editor editor =
                    appContext.getSharedPreferences("com.linecorp.andromeda", Context.MODE_PRIVATE).edit();
            editor.putBoolean("neonSupport", neonSupport);
            editor.apply();
        }
        SharedPreferences fpuPrefs = appContext.getSharedPreferences("com.linecorp.andromeda", Context.MODE_PRIVATE);
        Boolean hasFpUnit = fpuPrefs.contains("hasFPUnit") ? fpuPrefs.getBoolean("hasFPUnit", false) : null;
        if (hasFpUnit == null) {
            hasFpUnit = AndromedaLoader.InstanceHolder.getInstance().device.f0();
            SharedPreferences.Editor editor =
                    appContext.getSharedPreferences("com.linecorp.andromeda", Context.MODE_PRIVATE).edit();
            editor.putBoolean("hasFPUnit", hasFpUnit);
            editor.apply();
        }
        cpuInfo.supportNeon = neonSupport;
        cpuInfo.hasFPUnit = hasFpUnit;

        AudioManager audioManager = components.audioManager;
        AudioSessionWorker sessionWorker = audioManager.sessionWorker;
        // opened and the handler are set together under the lock. release() checks running under
        // the same lock before using the handler.
        synchronized (sessionWorker.lock) {
            sessionWorker.opened = true;
            HandlerThread thread = new HandlerThread("AudioDeviceHandler");
            thread.setDaemon(true);
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
            sessionWorker.handler = new Handler(thread.getLooper(), sessionWorker.callback);
        }
        AlertPlayer alertPlayer = audioManager.alertPlayer;
        synchronized (alertPlayer) {
            alertPlayer.thread = new HandlerThread("ToneThread");
            alertPlayer.thread.start();
            // Thread and handler are set together under the player's lock, which release takes
            // again before quitting the thread.
            alertPlayer.alertHandler = alertPlayer.new AlertHandler(alertPlayer.thread.getLooper());
        }
        // release does its audio teardown only if the state reads STOPPED at that time.
        audioManager.setState(AudioManager.State.PREPARED);
        audioManager.eventListener = eventDispatcher;
        components.networkMonitor.session = eventDispatcher;

        VideoManagerConfig vmConfig = components.config;
        AndromedaLoader.InstanceHolder.getInstance().video.r1();
        Logger2.log(Logger2.Level.DEFAULT, "VideoManager", "initialized: " + vmConfig.toString());

        // Set last, so an exception earlier leaves prepared false and a retry runs this setup
        // again.
        this.prepared = true;

        return true;
    }

    /**
     * Builds a one-entry JSON audio config sequence from the driver ordinal, sample rate and mode,
     * parses it at once and persists it under "sequence.user" with index 0 in the audio prefs
     * file. The parser's label and source are set to the new sequence and its count is reset to 0
     * before parseConfig runs.
     */
    public final void applyAudioConfig(AudioConfig audioConfig) {
        AudioSession components = this.components;
        AudioManager audioManager = components.audioManager;
        AudioConfigParser configParser = audioManager.configParser;
        // Only drv, spr and mod vary while rst, tst, fla, acm and acr are fixed; e.g. ordinal 1
        // and rate 16000 give a prefix ending "spr":16000,"mod": and ConfigFormatter.build joins
        // it with the mode and the closing text.
        String sequence = ConfigFormatter.build(new StringBuilder("{\"aud_cf_seq\":[{\"drv\":")
                .append(audioConfig.getDriver().ordinal())
                .append(",\"rst\":0,\"tst\":7,\"spr\":").append(audioConfig.getSampleRate())
                .append(",\"mod\":"), audioConfig.getMode(), ",\"fla\":0,\"acm\":1,\"acr\":1}]}");
        configParser.label = sequence;
        configParser.source = sequence;
        configParser.count = 0;
        configParser.parseConfig(sequence);
        SharedPreferences.Editor editor =
                audioManager.context.getSharedPreferences("andromeda.audio", Context.MODE_PRIVATE).edit();
        editor.putString("sequence.user", configParser.label);
        editor.putInt("index", 0);
        editor.apply();

        // Stats are refreshed with the new config, which does nothing before initialize succeeds.
        this.updateStats();
    }

    /**
     * Native teardown runs only if prepare completed, and the Java audio teardown only when the
     * audio state is STOPPED; the event dispatcher is cleared and its thread quit either way.
     * Resetting created and prepared makes prepare fail until created is set again.
     */
    public final void release() {
        if (!this.created) return;

        if (this.prepared) {
            nDestroy();
        }

        AudioSession components = this.components;
        AudioManager audioManager = components.audioManager;
        if (audioManager.state == AudioManager.State.STOPPED) {
            audioManager.listeners.clear();
            audioManager.stateListeners.clear();
            AlertPlayer alertPlayer = audioManager.alertPlayer;
            synchronized (alertPlayer) {
                // quit drops the tone thread's pending messages, and the fields are nulled under
                // the same lock prepare used to set them.
                alertPlayer.thread.quit();
                alertPlayer.thread = null;
                alertPlayer.alertHandler = null;
                alertPlayer.player = null;
                alertPlayer.mediaSource = null;
                alertPlayer.mode = null;
            }
            AudioSessionWorker sessionWorker = audioManager.sessionWorker;
            synchronized (sessionWorker.lock) {
                // The opened check keeps a second release from posting to the worker again.
                // Pending 1000 and 1002 messages are dropped, and 1003 is queued after them.
                if (sessionWorker.opened) {
                    sessionWorker.opened = false;
                    sessionWorker.lastUpdateTime = 0L;
                    sessionWorker.handler.removeMessages(1000);
                    sessionWorker.handler.removeMessages(1002);
                    sessionWorker.handler.sendEmptyMessage(1003);
                }
            }
            audioManager.setState(AudioManager.State.RELEASED);
        }

        EventDispatcher eventDispatcher = this.eventDispatcher;
        eventDispatcher.listeners.clear();
        eventDispatcher.listeners = null;
        // After quit the dispatcher handler's looper stops processing messages, including
        // broadcasts routed to it.
        eventDispatcher.thread.quit();

        this.created = false;
        this.prepared = false;
    }

    /**
     * The int results of nInitialize and nStartWorkerThreadSync are mapped with ResultCode.fromId.
     */
    private native int nInitialize(Object param);
    private native int nStartWorkerThreadSync();
    private native int nStopWorkerThreadSync();
    private native void nDestroy();
    private native String nGetEnvironmentInfo();

    /**
     * Lifecycle flags: prepare needs created, start needs prepared and stop needs started; release
     * clears created and prepared.
     */
    public boolean created = false;
    public boolean prepared = false;
    public boolean started = false;

    public static class InitializeParameter {
        @Keep final String libRevision = "72aed2735";
        @Keep String osVersion;
        @Keep String device;
        @Keep String manufacturer;
        @Keep String deviceKey;
        @Keep String netinfoOperator;
        @Keep String netinfoCountry;
        @Keep String netinfoType;
        @Keep boolean netinfoIsRoaming;
        @Keep String netinfoSimOperator;
        @Keep String netinfoSimCountry;
        @Keep String netinfoMobileCountryCode;
        @Keep String netinfoMobileNetworkCode;
        /**
         * Not assigned in initialize, so it goes to native code as 0.
         */
        @Keep long flags = 0;
        @Keep int vcoThreadCount;
        @Keep int voiceComplexity;
        @Keep int videoTxComplexity;
        @Keep int videoRxComplexity;
        @Keep int maxVideoWidth;
        @Keep int maxVideoHeight;
        @Keep int audioRxTqType;
        @Keep int audioRxTqPriority;
        @Keep String dbPath;
        @Keep String dbEncKey;
        @Keep DeviceSpec deviceSpec;
        @Keep String debugRootPath;
        @Keep String configFile;
        @Keep String logId;
        @Keep int txAudioSampleRate;
        @Keep int rxAudioSampleRate;

        /**
         * Fields print in declaration order, and a null string prints as 'null' inside its quotes.
         */
        @NonNull
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("InitializeParameter{");
            sb.append("libRevision='").append(libRevision).append('\'');
            sb.append(", osVersion='").append(osVersion).append('\'');
            sb.append(", device='").append(device).append('\'');
            sb.append(", manufacturer='").append(manufacturer).append('\'');
            // The device key doubles as the database key, so it is masked
            sb.append(", deviceKey='").append(deviceKey == null ? null : "***").append('\'');
            sb.append(", netinfoOperator='").append(netinfoOperator).append('\'');
            sb.append(", netinfoCountry='").append(netinfoCountry).append('\'');
            sb.append(", netinfoType='").append(netinfoType).append('\'');
            sb.append(", netinfoIsRoaming=").append(netinfoIsRoaming);
            sb.append(", netinfoSimOperator='").append(netinfoSimOperator).append('\'');
            sb.append(", netinfoSimCountry='").append(netinfoSimCountry).append('\'');
            sb.append(", netinfoMobileCountryCode='").append(netinfoMobileCountryCode).append('\'');
            sb.append(", netinfoMobileNetworkCode='").append(netinfoMobileNetworkCode).append('\'');
            sb.append(", flags=").append(flags);
            sb.append(", vcoThreadCount=").append(vcoThreadCount);
            sb.append(", voiceComplexity=").append(voiceComplexity);
            sb.append(", videoTxComplexity=").append(videoTxComplexity);
            sb.append(", videoRxComplexity=").append(videoRxComplexity);
            sb.append(", maxVideoWidth=").append(maxVideoWidth);
            sb.append(", maxVideoHeight=").append(maxVideoHeight);
            sb.append(", audioRxTqType=").append(audioRxTqType);
            sb.append(", audioRxTqPriority=").append(audioRxTqPriority);
            sb.append(", dbPath='").append(dbPath).append('\'');
            sb.append(", dbEncKey='").append(dbEncKey == null ? null : "***").append('\'');
            sb.append(", deviceSpec=").append(deviceSpec);
            sb.append(", debugRootPath='").append(debugRootPath).append('\'');
            sb.append(", configFile='").append(configFile).append('\'');
            sb.append(", logId='").append(logId).append('\'');
            sb.append(", txAudioSampleRate=").append(txAudioSampleRate);
            sb.append(", rxAudioSampleRate=").append(rxAudioSampleRate);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Memory and CPU survey carried inside InitializeParameter; the private constructor lets only
     * the enclosing Environment create it.
     */
    @Keep
    public static class DeviceSpec {
        /**
         * Whole units of 10^9 bytes, truncated.
         */
        @Keep int memSize;
        @Keep int cpuCategoryCount;
        @Keep CPUCategory[] cpuCategories;

        private DeviceSpec() {}

        @NonNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("DeviceSpec{");
            sb.append("memSize=").append(memSize);
            sb.append(", cpuCategoryCount=").append(cpuCategoryCount);
            sb.append(", cpuCategories=").append(Arrays.toString(cpuCategories));
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * One cluster of cores that share a frequency, with the frequency already scaled by 1e-6 by
     * initialize.
     */
    @Keep
    public static class CPUCategory {
        @Keep float frequency;
        @Keep int coreCount;

        private CPUCategory() {}

        @NonNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("CPUCategory{");
            sb.append("frequency=").append(frequency);
            sb.append(", coreCount=").append(coreCount);
            sb.append('}');
            return sb.toString();
        }
    }
}
