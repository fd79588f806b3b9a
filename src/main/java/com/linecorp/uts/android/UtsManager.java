/*
 * Sets up a process-wide analytics context once and keeps per-type session counters in shared
 * preferences. initialize fills identifier, device and app info and builds one counter per entry
 * of the session-type array. It then restores unexpired sessions, unless a user id hash set
 * earlier differs from the stored one. setUserId may run before or after initialize: before, it
 * only caches the id and hash for initialize to compare; after, a changed hash restarts every
 * session. refreshSession needs initialize to have run, since it indexes the counter array built
 * there, and it classifies a session by its sequence number.
 */
package com.linecorp.uts.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.datastore.preferences.protobuf.v_2;

import app.picker.media.DecorationHelper;
import app.media2.MediaUtils;
import aq.Event;
import firebase.Callback;
import com.google.gson.reflect.TypeToken;
import cq.AppInfo;
import cq.DeviceInfo;
import cq.IdentifierInfo;
import cq.ProtocolEvents;
import app.analytics.CameraMode;
import eq.Logger2;
import lf.JsonParser;
import s6.TaskQueue;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class UtsManager {
    /**
     * Created eagerly when the class loads; the initialized flag below makes its setup a one-time
     * step.
     */
    public static final UtsManager instance = new UtsManager();
    public final AppInfo appInfo = new AppInfo();
    public final IdentifierInfo idInfo = new IdentifierInfo();
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final ProtocolEvents eventQueue = new ProtocolEvents(0);
    public final TaskQueue taskQueue = new TaskQueue(1);
    public final DecorationHelper cache = new DecorationHelper();
    /**
     * Its items array is built by initialize, and refreshSession indexes into it by position.
     */
    public final ItemHolder sessions;
    public long lastSessionTime;
    public Callback listener;
    public boolean initialized;

    public UtsManager() {
        this.sessions = new ItemHolder();
        this.listener = null;
        this.initialized = false;
    }

    /**
     * A second call only logs and returns, ignoring every argument including the new listener.
     * Failures reading the device id, client id, app version or session preferences are rethrown
     * as unchecked exceptions, leaving initialized false.
     */
    public final void initialize(Context context, String protocolIndex, String appID, String appName, String minimumSampleRatio, String defaultMode, Callback listener) {
        boolean userIdHashUpdated;
        if (this.initialized) {
            Logger2.log("q", "uts context is already initialized");
            return;
        }
        // Assigned before the null check below, so a call with a null context still changes this
        // static key before throwing.
        Event.serviceKey = protocolIndex;
        IdentifierInfo identifierInfo = this.idInfo;
        if (context == null) {
            throw new NullPointerException("context");
        }
        identifierInfo.prefs = context.getSharedPreferences("uts.preference.identifierinfo", 0);
        String deviceId;
        try {
            ContentResolver resolver = context.getContentResolver();
            String androidId = Settings.Secure.getString(resolver, "android_id");
            String deviceSource = androidId == null ? "" : androidId;
            String serial = Build.SERIAL;
            // The seed is the Android id followed by the serial, with a null or "unknown" serial
            // dropped. If both are missing, the seed is empty and deviceId ends up null rather
            // than a hash of an empty string.
            String deviceSeed = deviceSource + ((serial == null || serial.equals("unknown")) ? "" : serial);
            if (deviceSeed.isEmpty()) {
                Logger2.log("a", "source string is empty.");
                deviceId = null;
            } else {
                String hashed = MediaUtils.md5(deviceSeed);
                // A null hash result is stored as an empty string, so deviceId is null only for an
                // empty seed.
                if (hashed == null) {
                    hashed = "";
                }
                deviceId = hashed;
            }
        } catch (Exception e) {
            throw new RuntimeException("failed to get getDeviceId", e);
        }
        identifierInfo.deviceId = deviceId;
        String clientID;
        try {
            SharedPreferences prefs = context.getSharedPreferences("UTS", 0);
            clientID = prefs.getString("ClientID", "");
            // The client id is generated once and reused from the UTS preferences on later runs;
            // commit writes synchronously, so the value is saved before initialize continues.
            if (clientID.isEmpty()) {
                clientID = UUID.randomUUID().toString();
                prefs.edit().putString("ClientID", clientID).commit();
                Logger2.log("a", "new Client ID : " + clientID);
            }
        } catch (Exception e2) {
            throw new RuntimeException("failed to get getClientId", e2);
        }
        identifierInfo.clientId = clientID;
        // userId is non-null here only if setUserId ran before initialize; the stored hash then
        // decides whether the saved sessions still belong to this user.
        if (identifierInfo.userId == null) {
            userIdHashUpdated = false;
        } else {
            String newIdHash = identifierInfo.userIdHash;
            // A missing hash counts as changed
            boolean idHashChanged = true;
            if (newIdHash == null) {
                Logger2.log("d", "newIdHash is null");
            } else {
                SharedPreferences prefs2 = identifierInfo.prefs;
                String lastIdHash = prefs2 != null ? prefs2.getString("com.linecorp.uts.useridhash", "") : "";
                Logger2.log("d", "isIdHashChanged, key: com.linecorp.uts.useridhash, lastIdHash: " + lastIdHash + ", newIdHash: " + newIdHash);
                idHashChanged = !newIdHash.equals(lastIdHash);
            }
            // A changed hash sets userIdHashUpdated, which skips the session restore below so
            // sessions saved under the previous hash are not reloaded.
            if (idHashChanged) {
                Logger2.log("d", "tryUpdateUserInfoHash with userId: " + identifierInfo.userId);
                identifierInfo.updateUserIdHash();
                userIdHashUpdated = true;
            } else {
                userIdHashUpdated = false;
            }
        }
        DeviceInfo deviceInfo = this.deviceInfo;
        deviceInfo.context = context;
        // Watch devices report WEAROS, every other device ANDROID.
        deviceInfo.osName = context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "WEAROS" : "ANDROID";
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.model = Build.MODEL;
        deviceInfo.manufacturer = Build.MANUFACTURER;
        AppInfo appInfo = this.appInfo;
        appInfo.appId = appID;
        appInfo.appName = appName;
        try {
            PackageManager pkgm = context.getPackageManager();
            appInfo.appVersion = pkgm.getPackageInfo(context.getPackageName(), 128).versionName;
        } catch (Exception e3) {
            throw new RuntimeException("failed to get getAppVersion", e3);
        }
        appInfo.appType = minimumSampleRatio;
        appInfo.sdkVersion = "4.7.3";
        appInfo.channel = defaultMode;
        ItemHolder itemHolder = this.sessions;
        // One session info per session type, each with its own preference file
        int[] sessionTypes = v_2.b(2);
        // The array length follows the returned type array, and each counter is stored at the
        // index computed from its type.
        itemHolder.items = new SequenceCounter[sessionTypes.length];
        try {
            for (int beautyType : sessionTypes) {
                itemHolder.items[v_2.a(beautyType)] = new SequenceCounter(CameraMode.describeType(beautyType));
                SequenceCounter counter = itemHolder.items[v_2.a(beautyType)];
                // The preference file name uses the upper-cased type, so each type keeps its
                // expire time, id, sequence and params apart.
                counter.prefs = context.getSharedPreferences("uts.preference.session." + counter.type.toUpperCase(), 0);
                Logger2.log(SequenceCounter.TAG, "init done");
            }
        } catch (Exception e4) {
            throw new IllegalArgumentException("mSessionInfos", e4);
        }
        if (!userIdHashUpdated) {
            // Restore sessions that have not expired yet
            for (SequenceCounter item : itemHolder.items) {
                SharedPreferences sessionPrefs = item.prefs;
                if (sessionPrefs != null) {
                    long expireTime = sessionPrefs.getLong("com.linecorp.uts.expiretime", 0L);
                    long currentTimeMillis = System.currentTimeMillis();
                    String startMessage = "loadSession, start. sessionExpireTime: " + expireTime + ", currentTime: " + currentTimeMillis;
                    String tag = SequenceCounter.TAG;
                    Logger2.log(tag, startMessage);
                    // A missing expire time reads as 0, so a counter with no saved time is never
                    // loaded. Example: expireTime 1000 and currentTime 999 loads the session; at
                    // 1000 it is left unloaded.
                    if (currentTimeMillis < expireTime) {
                        Logger2.log(tag, "loadSession, session not expired. Start Loading...");
                        // The random UUID is only a fallback for an unexpired time saved without
                        // an id.
                        item.sessionId = item.prefs.getString("com.linecorp.uts.sessionid", UUID.randomUUID().toString());
                        AtomicInteger sequence = item.sequence;
                        sequence.set(item.prefs.getInt("com.linecorp.uts.sequence", 0));
                        item.sessionExpireTime = expireTime;
                        String paramsJson = item.prefs.getString("com.linecorp.uts.params_json", null);
                        // Unparseable params leave params null instead of failing initialize.
                        try {
                            item.params = (Map) new JsonParser().fromJson(paramsJson, TypeToken.get(new TypeToken<Map<String, String>>() {}.getType()));
                        } catch (Exception e5) {
                            item.params = null;
                        }
                        Logger2.log(tag, "loadSession, mSessionId: " + item.sessionId);
                        Logger2.log(tag, "loadSession, mSequence: " + sequence);
                        Logger2.log(tag, "loadSession, mParamsJson: " + paramsJson);
                        item.loaded = true;
                    }
                    Logger2.log(tag, "loadSession, done.");
                }
            }
        }
        // Set last, so an initialize that throws leaves initialized false and a later call can run
        // the setup again.
        this.listener = listener;
        this.initialized = true;
    }

    /**
     * A null userId is hashed as an empty string while userId itself stays null, so initialize
     * later skips the hash comparison.
     */
    public final void setUserId(String userId) {
        IdentifierInfo identifierInfo = this.idInfo;
        String str = userId;
        if (str == null) {
            str = "";
        }
        String newIdHash = MediaUtils.md5(str);
        if (newIdHash == null) {
            newIdHash = "";
        }
        identifierInfo.userIdHash = newIdHash;
        identifierInfo.userId = userId;
        // Before initialize only the id and hash are cached; the comparison with the stored hash
        // then happens inside initialize.
        if (!this.initialized) {
            return;
        }
        SharedPreferences sharedPreferences = identifierInfo.prefs;
        String lastIdHash = sharedPreferences != null ? sharedPreferences.getString("com.linecorp.uts.useridhash", "") : "";
        Logger2.log("d", "isIdHashChanged, key: com.linecorp.uts.useridhash, lastIdHash: " + lastIdHash + ", newIdHash: " + newIdHash);
        if (!newIdHash.equals(lastIdHash)) {
            Logger2.log("q", "startNewSession");
            // Every session type restarts before the new hash is stored.
            for (SequenceCounter info : this.sessions.items) {
                info.startSession();
            }
            identifierInfo.updateUserIdHash();
        }
    }

    /**
     * mode is one-based: 1 selects items[0], and 0 throws a NullPointerException.
     */
    public final SequenceCounter.SessionState refreshSession(int mode) {
        SequenceCounter[] sequenceCounterArr = this.sessions.items;
        if (mode == 0) {
            throw null;
        }
        SequenceCounter seqCounter = sequenceCounterArr[mode - 1];
        Logger2.log(SequenceCounter.TAG, "tryRefreshSession");
        // A session whose expire time is at or before the current time is restarted before
        // loading.
        if (System.currentTimeMillis() >= seqCounter.sessionExpireTime) {
            seqCounter.startSession();
        }
        seqCounter.loadSession();
        int sequence = seqCounter.sequence.get();
        // Sequences below the limit are NORMAL, exactly at the limit SEND_SYSTEM_EVENT and above
        // it SKIP; the state is stored on the counter as well as returned.
        if (sequence > SequenceCounter.SEQUENCE_LIMIT) {
            seqCounter.state = SequenceCounter.SessionState.SKIP;
        } else if (sequence == SequenceCounter.SEQUENCE_LIMIT) {
            seqCounter.state = SequenceCounter.SessionState.SEND_SYSTEM_EVENT;
        } else {
            seqCounter.state = SequenceCounter.SessionState.NORMAL;
        }
        return seqCounter.state;
    }
}
