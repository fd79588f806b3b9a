/*
 * Gathers identifying and build facts about the device and app for diagnostics. The constructor
 * reads the settings store and the picker config once through MediaUtils.getOrCreate, so the
 * tracking flag, debuggable flag and flavor keep the values they had at construction and later
 * changes to those stores are not seen. getIdentifier asks the settings store again on each call.
 * getShortDeviceHash reads the platform's secure ANDROID_ID and hashes it again on each call.
 */
package app.diagnostics;

import android.content.Context;
import android.provider.Settings;

import app.call.ui.ByteUtils;
import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import app.plugin.MediaPickerHost;

import kotlin.jvm.internal.Intrinsics;
import java.security.MessageDigest;
import java.util.Locale;

import kotlin.ResultKt;

public final class DeviceInfo {
    public final Context context;
    public final MediaPickerHost config;
    public final AppSettingsStore prefs;
    public final boolean trackingEnabled;
    public final boolean debuggable;
    public final String buildFlavor;

    public DeviceInfo(Context context) {
        // Throws a Kotlin null-check exception naming "context" when null is passed, before any
        // field is set.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        prefs = MediaUtils.getOrCreate(context, AppSettingsStore.KEY);
        config = MediaUtils.getOrCreate(context, MediaPickerHost.instance);
        trackingEnabled = config.isBucketExternalTypeEnabled();
        debuggable = prefs.isDebuggable();
        // Keeps the enum constant's name, so buildFlavor is exactly the identifier of the release
        // channel constant.
        buildFlavor = prefs.getReleaseChannel().name();
    }

    public final String getIdentifier() {
        return prefs.getDeviceId();
    }

    // First four characters of the MD5 of ANDROID_ID, upper-cased; empty on any failure.
    public final String getShortDeviceHash() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String result;
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null ANDROID_ID fails this check and throws, which lands in the catch below and
            // yields an empty string.
            Intrinsics.checkNotNullExpressionValue(androidId, "androidId");
            byte[] bytes = androidId.getBytes(kotlin.text.Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] hashedId = digest.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(hashedId, "hashedId");
            // If toHexString writes two characters per byte, the 16-byte MD5 digest gives 32
            // characters and the first branch keeps four of them, for example "a3f9..." becoming
            // "A3F9".
            String hashText = ByteUtils.toHexString(hashedId);
            if (hashText.length() > 4) {
                String prefix = hashText.substring(0, 4);
                Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                result = prefix.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String).toUpperCase(locale)");
            } else {
                // Reached only when the hex text has four characters or fewer; the whole text is
                // then upper-cased.
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                result = hashText.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String).toUpperCase(locale)");
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
            result = "";
        }
        return result;
    }
}
