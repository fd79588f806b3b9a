/*
 * Singleton holding the app, device, identity and session state that events are built from. init
 * runs once: it derives a hashed device id, loads or creates a persistent client id, and checks
 * the stored user id hash. It then fills device and app details, creates one LogBuffer per log
 * type and, unless the user hash was just updated, restores unexpired sessions from preferences.
 * setUserId changes the user and restarts every session when the id hash differs from the stored
 * one. checkSession picks a buffer by log type and tells Uts.offerEvent whether an event is sent,
 * replaced by a system event or skipped.
 */
package com.linecorp.uts.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.datastore.preferences.protobuf.a1_2;
import androidx.datastore.preferences.protobuf.t_2;
import androidx.datastore.preferences.protobuf.v_2;

import app.call.ui.ByteUtils;
import app.selection.ConverterHub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.AppInfo;
import info.DeviceInfo;
import info.DeviceInfo2;
import info.EventSession;

import analytics.AnalyticsEvent;

import params.EventParams;
import policy.RetryPolicy;
import policy.Throttle;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class UtsContext {
    public static final UtsContext INSTANCE = new UtsContext();

    public final AppInfo appInfo = new AppInfo();

    public final DeviceInfo2 deviceInfo2 = new DeviceInfo2();

    public final DeviceInfo deviceInfo = new DeviceInfo();

    public final EventSession session = new EventSession();

    public final Throttle throttle = new Throttle(12);

    /**
     * 0 until Uts.onAppStart stores the current time; Uts.handleAppLifecycle treats a value of 0
     * or less as not yet started.
     */
    public long appStartTime;
    public final RetryPolicy retryPolicy = new RetryPolicy();
    public final LogQueue logQueue = new LogQueue();
    public final EventParams eventParams = new EventParams();
    public ConverterHub converterHub = null;
    /**
     * Set only at the very end of init, so an init that throws can be run again from the start.
     */
    public boolean initialized = false;

    public void init(
        final Context context,
        final String appName,
        final String appId,
        final String channel,
        final String sdkVer,
        String userId,
        final ConverterHub converters
    ) {
        // A repeat call keeps every value from the first one, including the converter hub.
        if (initialized) {
            a1_2.k("p", "uts context is already initialized");
            return;
        } else {
            // Set before the context check, so it changes even when init then throws.
            AnalyticsEvent.defaultText = appName;
        }
        // identifierinfo
        DeviceInfo2 identifierInfo = deviceInfo2;
        if (context == null) {
            throw new NullPointerException("context");
        }
        identifierInfo.prefs = context.getSharedPreferences("uts.preference.identifierinfo", Context.MODE_PRIVATE);
        String deviceId;
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            String serial = Build.SERIAL;
            // Example: an android id of "abc" with serial "unknown" gives source "abc"; with no
            // android id and no usable serial, the source is empty.
            String source = (androidId == null ? "" : androidId)
                .concat(serial == null || serial.equals("unknown") ? "" : serial);
            if (source.isEmpty()) {
                a1_2.k("a", "source string is empty.");
                // null marks that no device source exists, while "" below marks that hashing
                // returned null.
                deviceId = null;
            } else {
                deviceId = ByteUtils.hash(source);
                if (deviceId == null) {
                    deviceId = "";
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("failed to get getDeviceId", e);
        }
        identifierInfo.deviceId = deviceId;
        String clientId;
        try {
            SharedPreferences utsPrefs = context.getSharedPreferences("UTS", Context.MODE_PRIVATE);
            // Generated once and stored with a synchronous commit, so the same client id is reused
            // on later launches.
            clientId = utsPrefs.getString("ClientID", "");
            if (clientId.isEmpty()) {
                clientId = UUID.randomUUID().toString();
                utsPrefs.edit().putString("ClientID", clientId).commit();
                a1_2.k("a", "new Client ID : " + clientId);
            }
        } catch (Exception e) {
            throw new RuntimeException("failed to get getClientId", e);
        }
        identifierInfo.clientId = clientId;

        // update the stored user info hash when a known user's hash differs from it
        boolean userInfoHashUpdated = false;
        // setUserId stores the id and hash but skips the stored-hash check until init is done;
        // this block performs that check for an id set earlier.
        if (identifierInfo.userId != null) {
            String newIdHash = identifierInfo.userIdHash;
            // Starts true, so a missing hash also forces the update.
            boolean idHashChanged = true;
            if (newIdHash == null) {
                a1_2.k("d", "newIdHash is null");
            } else {
                String lastIdHash = "";
                if (identifierInfo.prefs != null) {
                    lastIdHash = identifierInfo.prefs.getString("com.linecorp.uts.useridhash", "");
                }
                a1_2.k("d",
                    "isIdHashChanged, key: com.linecorp.uts.useridhash, lastIdHash: " + lastIdHash + ", newIdHash: " + newIdHash);
                idHashChanged = !newIdHash.equals(lastIdHash);
            }
            if (idHashChanged) {
                a1_2.k("d", "tryUpdateUserInfoHash with userId: " + identifierInfo.userId);
                identifierInfo.updateUserInfoHash();
                // A changed user means stored sessions are not restored below.
                userInfoHashUpdated = true;
            }
        }

        // deviceinfo
        deviceInfo.context = context;
        deviceInfo.osName = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)
            ? "WEAROS"
            : "ANDROID";
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.deviceModel = Build.MODEL;
        deviceInfo.deviceBrand = Build.MANUFACTURER;

        // init app info
        appInfo.appId = appId;
        appInfo.channel = channel;
        String appVersion;
        try {
            appVersion = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
        } catch (Exception e) {
            throw new RuntimeException("failed to get getAppVersion", e);
        }
        appInfo.appVersion = appVersion;
        appInfo.sdkVersion = sdkVer;
        appInfo.libraryVersion = "4.7.3";
        appInfo.userId = userId;

        // one session buffer per log type
        int[] logTypes = v_2.b(2);
        // Sized to the number of log types, so each type has exactly one buffer slot.
        logQueue.buffers = new LogBuffer[logTypes.length];
        try {
            for (int logType : logTypes) {
                logQueue.buffers[v_2.a(logType)] = new LogBuffer(t_2.e(logType));
                LogBuffer buffer = logQueue.buffers[v_2.a(logType)];
                // Each buffer gets its own preferences file, named from the upper-cased buffer
                // name; for example, a buffer named "app" reads "uts.preference.session.APP".
                buffer.prefs = context.getSharedPreferences("uts.preference.session." + buffer.name.toUpperCase(), Context.MODE_PRIVATE);
                a1_2.k(LogBuffer.TAG, "init done");
            }
        } catch (Exception e) {
            // Any failure building the buffers is rethrown, leaving initialized false.
            throw new IllegalArgumentException("mSessionInfos", e);
        }

        if (!userInfoHashUpdated) {
            // go through log buffers and load unexpired sessions
            for (LogBuffer buffer : logQueue.buffers) {
                SharedPreferences prefs = buffer.prefs;
                if (prefs != null) {
                    long expireTime = prefs.getLong("com.linecorp.uts.expiretime", 0L);
                    long currentTime = System.currentTimeMillis();
                    String message = "loadSession, start. sessionExpireTime: " + expireTime + ", currentTime: " + currentTime;
                    String tag = LogBuffer.TAG;
                    a1_2.k(tag, message);
                    // A missing expire time reads as 0, which is always in the past, so only a
                    // saved, still-valid session is loaded.
                    if (currentTime < expireTime) {
                        a1_2.k(tag, "loadSession, session not expired. Start Loading...");
                        // A missing session id falls back to a fresh random one.
                        buffer.sessionId = buffer.prefs.getString("com.linecorp.uts.sessionid", UUID.randomUUID().toString());
                        AtomicInteger sequence = buffer.sequence;
                        // Restoring the counter keeps the per-session limit counting across
                        // restarts.
                        sequence.set(buffer.prefs.getInt("com.linecorp.uts.sequence", 0));
                        buffer.expireTime = expireTime;
                        String paramsJson = buffer.prefs.getString("com.linecorp.uts.params_json", null);
                        try {
                            // Missing JSON gives null from Gson and unparsable JSON is caught, so
                            // params ends up null in both cases.
                            buffer.params = (Map) new Gson().fromJson(paramsJson,
                                TypeToken.get(new TypeToken<Map<String, Object>>() {
                                }.getType()));
                        } catch (Exception e) {
                            buffer.params = null;
                        }
                        a1_2.k(tag, "loadSession, mSessionId: " + buffer.sessionId);
                        a1_2.k(tag, "loadSession, mSequence: " + sequence);
                        a1_2.k(tag, "loadSession, mParamsJson: " + paramsJson);
                        buffer.sessionLoaded = true;
                    }
                    a1_2.k(tag, "loadSession, done.");
                }
            }
        }
        // The hub is stored and the flag set last, after every step that can throw.
        converterHub = converters;
        initialized = true;
    }

    /**
     * The id and its hash are stored at once; the comparison and session restart run only after
     * init.
     */
    public void setUserId(String userId) {
        DeviceInfo2 identifierInfo = deviceInfo2;
        String previousUserId = identifierInfo.userId;
        String lastIdHash = "";
        // The hash is taken from the id given to this call. A null id hashes as the empty
        // string.
        String newIdHash = ByteUtils.hash(userId == null ? "" : userId);
        if (newIdHash == null) {
            newIdHash = "";
        }
        identifierInfo.userIdHash = newIdHash;
        identifierInfo.userId = userId;
        if (initialized) {
            if (identifierInfo.prefs != null) {
                lastIdHash = identifierInfo.prefs.getString("com.linecorp.uts.useridhash", "");
            }
            a1_2.k("d", "isIdHashChanged, key: com.linecorp.uts.useridhash, lastIdHash: " + lastIdHash + ", newIdHash: " + newIdHash);
            // Example: moving from one user to another gives a different hash, so every buffer
            // starts a new session and the stored hash is updated; setting the same id again
            // changes nothing.
            if (!newIdHash.equals(lastIdHash)) {
                a1_2.k("p", "startNewSession");
                for (LogBuffer logBuffer : logQueue.buffers) {
                    logBuffer.startNewSession();
                }
                identifierInfo.updateUserInfoHash();
            }
        }
    }

    /**
     * Buffers are indexed by log type minus one, so log type values start at 1; an out-of-range
     * value throws.
     */
    public LogBuffer.BufferEntry checkSession(int logTypeValue) {
        var buffers = logQueue.buffers;
        var buffer = buffers[logTypeValue - 1];
        a1_2.k(LogBuffer.TAG, "tryRefreshSession");
        // An expired session is renewed before counting, so the limit applies per session.
        if (System.currentTimeMillis() >= buffer.expireTime) {
            buffer.startNewSession();
        }
        // The sequence this event will carry; EventSerializer counts it when the event is built.
        int sequence = buffer.sequence.get() + 1;
        int limit = LogBuffer.SESSION_EVENT_LIMIT;
        if (sequence > limit) {
            buffer.status = LogBuffer.BufferEntry.SKIP;
        } else if (sequence == limit) {
            buffer.status = LogBuffer.BufferEntry.SEND_SYSTEM_EVENT;
        } else {
            buffer.status = LogBuffer.BufferEntry.NORMAL;
        }
        return buffer.status;
    }


}
