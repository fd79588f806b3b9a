/*
 * Turns an AnalyticsEvent and the current UtsContext into UTF-8 JSON bytes. An event that already
 * carries a data map is used as it is. Otherwise buildPayload assembles a flat map of short keys
 * from app, device, network, user, session and event data, then increments the sequence for the
 * event's log type and saves it to SharedPreferences. serialize encodes the map with a shared
 * JsonParser that writes nulls and skips static, transient and volatile fields. If encoding fails
 * after buildPayload returned, that sequence is decremented and saved again.
 */
package com.linecorp.uts.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import androidx.datastore.preferences.protobuf.a1_2;
import androidx.datastore.preferences.protobuf.t_2;
import androidx.datastore.preferences.protobuf.v_2;

import analytics.AnalyticsEvent;
import info.AppInfo;
import info.DeviceInfo;
import info.DeviceInfo2;
import info.EventSession;
import aldatro.NetworkTypeMapper;
import model.JsonParser;
import model.JsonParserBuilder;
import params.EventParams;
import util.NetworkUtil;

import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Anlaytics 정보 및 context 기반의 Event Entry 정보를 Serialize 처리
 */
public final class EventSerializer {
    public static final Charset UTF8 = Charset.forName("utf-8");
    // json entry serializer Kit (full feature)
    public static final JsonParser gson;

    static {
        // serialize nulls, exclude static/transient/volatile fields
        JsonParserBuilder builder = new JsonParserBuilder();
        // With serializeNulls, keys that putIfPresent forces in with a null value appear as JSON
        // null instead of being dropped.
        builder.serializeNulls = true;
        int[] modifiers = {Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE};
        // Reset to 0 first, so exactly these three modifiers are excluded.
        builder.modifiers = 0;
        for (int modifier : modifiers) {
            builder.modifiers |= modifier;
        }
        gson = builder.build();
    }

    public static byte[] serialize(AnalyticsEvent event, UtsContext context) {
        int type = event.logType;
        // built becomes true once buildPayload has returned. Only failures after that point roll
        // the sequence back.
        boolean built = false;
        try {
            Map<String, Object> map = buildPayload(event, context);
            built = true;
            String json = gson.toJson(map);
            // A null JSON string gives a null result, the same as a failure.
            return json != null ? json.getBytes(UTF8) : null;
        } catch (Exception re) {
            a1_2.k("e", "Serialize failed: "+re.getMessage());
            if (built) {
                // Rollback sequence.
                LogBuffer sessionInfo = context.logQueue.buffers[v_2.a(type)];
                int sequence = sessionInfo.sequence.decrementAndGet();
                SharedPreferences prefs = sessionInfo.prefs;
                if (prefs != null) {
                    prefs.edit().putInt("com.linecorp.uts.sequence", sequence).apply();
                    a1_2.k(LogBuffer.TAG, "decrementAndGetSequence, mSequence: " + sequence);
                }
            }
            return null;
        }
    }

    /**
     * With force, the key is written even when value is null. id, lt, an, ab and sn are written
     * this way, so they always appear in the JSON.
     */
    public static void putIfPresent(HashMap<String, Object> map, String key, Object value, boolean force) {
        if (force || value != null) {
            map.put(key, value);
        }
    }
    /**
     * Null and empty maps leave the key out. A non-empty map is stored as a copy, so later changes
     * to the caller's map do not reach the payload.
     */
    public static void putIfNotEmpty(HashMap<String, Object> map, String key, Map<String, String> value) {
        if (value != null && !value.isEmpty()) {
            Map<String, String> copy = value != null ? new HashMap<String, String>(value) : value;
            map.put(key, copy);
        }
    }

    public static Map<String, Object> buildPayload(AnalyticsEvent event, UtsContext context) {
        // A prebuilt data map is returned directly, skipping the context fields and the sequence
        // increment.
        if (event.hasDataMap()) {
            return event.getDataMap();
        } else {
            int type = event.logType;
            // For log type 2, did, cid, uid and up get null, and none of those calls force the
            // key, so all four keys are omitted.
            boolean isAnonymousEvent = (type == 2);

            AppInfo appInfo = context.appInfo;
            EventSession session = context.session;
            EventParams eventParams = context.eventParams;
            LogQueue sessionInfos = context.logQueue;
            DeviceInfo2 deviceInfo2 = context.deviceInfo2;
            DeviceInfo deviceInfo = context.deviceInfo;

            String sceneName = session.serviceName;

            HashMap<String, String> ext = event.extras;
            HashMap<String, Object> map = new HashMap<String, Object>();

            // event specification
            putIfPresent(map, "id", AnalyticsEvent.defaultText, true);
            putIfPresent(map, "lv", "3", false);
            putIfPresent(map, "sv", appInfo.sdkVersion, false);
            putIfPresent(map, "lt", t_2.e(type), true);

            // app info
            putIfPresent(map, "an", appInfo.appName, true);
            putIfPresent(map, "ae", appInfo.appEdition, false);
            putIfPresent(map, "rg", appInfo.region, false);
            putIfPresent(map, "at", "native", false);
            putIfPresent(map, "av", appInfo.appVersion, false);
            putIfPresent(map, "ab", appInfo.appBuild, true);

            // device info
            putIfPresent(map, "did", isAnonymousEvent ? null : deviceInfo2.deviceId, false);
            putIfPresent(map, "dm", deviceInfo.deviceModel, false);
            putIfPresent(map, "db", deviceInfo.deviceBrand, false);

            putIfPresent(map, "on", deviceInfo.osName, false);
            putIfPresent(map, "ov", deviceInfo.osVersion, false);

            putIfPresent(map, "nt", NetworkTypeMapper.mapName(NetworkUtil.getNetworkType(deviceInfo.context)), false);

            // mobile country code: first 3 digits of the network operator
            String mcc;
            try {
                String networkOperator = ((TelephonyManager) deviceInfo.context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
                if (networkOperator != null && !networkOperator.isEmpty()) {
                    // The first three characters of the operator string go to mcc and the rest to
                    // mnc; for example, "12345" gives "123" and "45". A string shorter than three
                    // characters throws in substring, and the catch turns that into null, which
                    // omits the key.
                    mcc = networkOperator.substring(0, 3);
                } else {
                    mcc = null;
                }
            } catch (Exception e) {
                mcc = null;
            }
            putIfPresent(map, "mcc", mcc, false);

            // mobile network code: rest of the network operator
            String mnc;
            try {
                String networkOperator = ((TelephonyManager) deviceInfo.context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
                if (networkOperator != null && !networkOperator.isEmpty()) {
                    mnc = networkOperator.substring(3);
                } else {
                    mnc = null;
                }
            } catch (Exception e) {
                mnc = null;
            }
            putIfPresent(map, "mnc", mnc, false);

            // user
            putIfPresent(map, "cid", isAnonymousEvent ? null : deviceInfo2.clientId, false);
            putIfPresent(map, "uid", isAnonymousEvent ? null : deviceInfo2.userId, false);

            // user defined
            putIfNotEmpty(map, "ex", eventParams.extra);
            putIfNotEmpty(map, "up", isAnonymousEvent ? null : eventParams.up);

            // session
            putIfPresent(map, "sid", sessionInfos.buffers[v_2.a(type)].sessionId, false);
            // sid, sp and sq all come from the same LogBuffer, chosen by this index.
            int index = v_2.a(type);
            putIfNotEmpty(map, "sp", sessionInfos.buffers[index].params);
            putIfPresent(map, "scid", session.sceneId, false);
            // sn is filled from session.serviceName and always written, null included.
            putIfPresent(map, "sn", sceneName, true);
            putIfPresent(map, "tl", session.trackingLabel, false);

            // referrer
            putIfPresent(map, "url", session.url, false);
            putIfPresent(map, "rf", session.referrer, false);

            // event data
            putIfPresent(map, "et", event.eventType(), false);
            putIfPresent(map, "ec", event.category, false);
            putIfNotEmpty(map, "ep", event.params);

            if (ext != null && !ext.isEmpty()) {
                HashMap<String, String> extMap = new HashMap<String, String>();
                for (Map.Entry<String, String> e : ext.entrySet()) {
                    // Each extra value passes through gson.toJson on its own, so ext holds each
                    // value's encoded form rather than the raw string.
                    extMap.put(e.getKey(), gson.toJson(e.getValue()));
                }
                map.put("ext", extMap);
            }

            // client time info
            putIfPresent(map, "ct", System.currentTimeMillis(), false);

            LogBuffer sessionInfo = sessionInfos.buffers[index];
            // The increment comes after every other field, so an exception earlier in the method
            // leaves the counter untouched. apply writes the new value to SharedPreferences
            // asynchronously.
            int sequence = sessionInfo.sequence.incrementAndGet();
            SharedPreferences prefs = sessionInfo.prefs;
            if (prefs != null) {
                prefs.edit().putInt("com.linecorp.uts.sequence", sequence).apply();
                a1_2.k(LogBuffer.TAG, "incrementAndGetSequence, mSequence: " + sequence);
            }
            putIfPresent(map, "sq", sequence, false);

            return map;
        }

    }

}
