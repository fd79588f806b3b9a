/*
 * Represents one incoming push notification as an immutable value and converts it between a string
 * map of notification data, JSON text and an Android Parcel. fromNotificationData reads known keys
 * from the map, fills in defaults, and keeps the whole map re-encoded as JSON in
 * pushPayloadJsonString. toJsonString and fromJsonString round-trip the object through Gson.
 * writeToParcel and CREATOR round-trip it through a Parcel using a fixed field order. getMessageId
 * parses the custom JSON string, and getPushPayloadJsonObject parses the stored payload, anew on
 * each call.
 */
package com.linecorp.lorlevik.notification;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import kotlin.collections.SetsKt;

import sm.g_2;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only type and pushPayloadJsonString are passed through Intrinsics.checkNotNullParameter in the constructor, and hashCode
 * calls hashCode on both directly. Every other field is treated as nullable and contributes 0 to
 * the hash when null.
 */
@SuppressLint({"ParcelCreator"})
public final class PushMessage implements Parcelable {

    // Gson writes these instance fields by name in toJsonString and fills them by name in
    // fromJsonString, so renaming a field changes the JSON format.
    private final String type;
    private final Long timestampMillis;
    private final String title;
    private final String body;
    private final String icon;
    private final String imageUrl;
    private final String threadId;
    private final String trackingId;
    private final String pushMessageCustomJsonString;

    // When built by fromNotificationData, holds the entire notification data map as JSON text,
    // including the keys that are also copied into the fields above.
    private final String pushPayloadJsonString;

    private static final Set<String> knownTypes = SetsKt.setOf(new String[]{"CHAT", "CALL_SESSION_STARTED", "CALL_SESSION_FINISHED", "CALL_ABSENT"});

    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator<PushMessage> CREATOR;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    // Compares all ten instance fields in declaration order. hashCode must keep combining the same
    // fields so that equal objects hash alike.
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushMessage)) {
            return false;
        }
        PushMessage pushMessage = (PushMessage) other;
        if (!Intrinsics.areEqual(this.type, pushMessage.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestampMillis, pushMessage.timestampMillis)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, pushMessage.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, pushMessage.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, pushMessage.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, pushMessage.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.threadId, pushMessage.threadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackingId, pushMessage.trackingId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pushMessageCustomJsonString, pushMessage.pushMessageCustomJsonString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pushPayloadJsonString, pushMessage.pushPayloadJsonString)) {
            return false;
        }
        return true;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getPushMessageCustomJsonString() {
        return this.pushMessageCustomJsonString;
    }

    /**
     * The chat message id from the custom JSON, or null when there is none or it can't be parsed.
     */
    public final String getMessageId() {
        if (this.pushMessageCustomJsonString == null) {
            return null;
        }
        try {
            // Gson.fromJson returns null rather than throwing for empty input, hence the null
            // check. Malformed JSON raises JsonSyntaxException, which the catch turns into null.
            LorleVikChatPushCustomParameters parameters = new Gson().fromJson(this.pushMessageCustomJsonString, LorleVikChatPushCustomParameters.class);
            return parameters != null ? parameters.getMessageId() : null;
        } catch (JsonSyntaxException ignored) {
            return null;
        }
    }

    public final JSONObject getPushPayloadJsonObject() {
        try {
            // JSONObject's constructor declares the checked JSONException. sneakyThrow rethrows it
            // unchanged, so this method needs no throws clause.
            return new JSONObject(this.pushPayloadJsonString);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getPushPayloadJsonString() {
        return this.pushPayloadJsonString;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final Long getTimestampMillis() {
        return this.timestampMillis;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTrackingId() {
        return this.trackingId;
    }

    public final String getType() {
        return this.type;
    }

    public int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field's hash, in the
        // order equals compares them, with int overflow wrapping. For example, if only type and
        // payload are non-null, the result is type.hashCode()*31^9 + payload.hashCode().
        int typeAndTimestampHash = ((this.type.hashCode() * 31) + (this.timestampMillis == null ? 0 : this.timestampMillis.hashCode())) * 31;
        String title = this.title;
        int titleHash = (typeAndTimestampHash + (title == null ? 0 : title.hashCode())) * 31;
        String body = this.body;
        int bodyHash = (titleHash + (body == null ? 0 : body.hashCode())) * 31;
        String icon = this.icon;
        int iconHash = (bodyHash + (icon == null ? 0 : icon.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        int threadIdHash = (((iconHash + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31) + (this.threadId == null ? 0 : this.threadId.hashCode())) * 31;
        String trackingId = this.trackingId;
        int trackingIdHash = (threadIdHash + (trackingId == null ? 0 : trackingId.hashCode())) * 31;
        String customJsonString = this.pushMessageCustomJsonString;
        return ((trackingIdHash + (customJsonString != null ? customJsonString.hashCode() : 0)) * 31) + this.pushPayloadJsonString.hashCode();
    }

    public final String toJsonString() {
        // Gson skips static fields and, by default, null values, so the output holds only the
        // non-null instance fields.
        String json = new Gson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }

    public String toString() {
        return "PushMessage(type=" + this.type + ", timestampMillis=" + this.timestampMillis + ", title=" + this.title + ", body=" + this.body + ", icon=" + this.icon + ", imageUrl=" + this.imageUrl + ", threadId=" + this.threadId + ", trackingId=" + this.trackingId + ", pushMessageCustomJsonString=" + this.pushMessageCustomJsonString + ", pushPayloadJsonString=" + this.pushPayloadJsonString + ")";
    }

    public PushMessage(String type, Long timestampMillis, final String title, final String body, final String icon, final String imageUrl, final String threadId, final String trackingId, final String pushMessageCustomJsonString, String pushPayloadJsonString) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(pushPayloadJsonString, "pushPayloadJsonString");
        this.type = type;
        this.timestampMillis = timestampMillis;
        this.title = title;
        this.body = body;
        this.icon = icon;
        this.imageUrl = imageUrl;
        this.threadId = threadId;
        this.trackingId = trackingId;
        this.pushMessageCustomJsonString = pushMessageCustomJsonString;
        this.pushPayloadJsonString = pushPayloadJsonString;
    }

    /**
     * The Companion's fromNotificationData, in the static form Kotlin callers use.
     */
    public static PushMessage fromNotificationData(Map<String, String> pushNotificationData) {
        return Companion.fromNotificationData(pushNotificationData);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final PushMessage fromNotificationData(Map<String, String> pushNotificationData) {
            Intrinsics.checkNotNullParameter(pushNotificationData, "pushNotificationData");
            // A missing type becomes the literal "unknown", so type is never null on this path.
            String type = pushNotificationData.get("type");
            if (type == null) {
                type = "unknown";
            }
            // For example, "42" becomes 42L, while "abc" or "4.2" becomes null because
            // toLongOrNull accepts only a whole number that fits in a long.
            String timestamp = pushNotificationData.get("timestamp");
            // An absent timestamp yields null. A present one is handed to toLongOrNull exactly as
            // received.
            Long timestampMillis = timestamp != null ? StringsKt.toLongOrNull(timestamp) : null;
            String title = pushNotificationData.get("title");
            String body = pushNotificationData.get("body");
            String icon = pushNotificationData.get("icon");
            String imageUrl = pushNotificationData.get("imageUrl");
            String threadId = pushNotificationData.get("threadId");
            // The tracking id comes from the key "tid" and falls back to an empty string, so
            // unlike title, body and the other optional keys it is never null on this path.
            String trackingId = pushNotificationData.get("tid");
            if (trackingId == null) {
                trackingId = "";
            }
            // Re-encodes the whole map, including keys already read above, so consumers of the
            // payload can reach keys this class does not model.
            String payloadJsonString = new JSONObject(pushNotificationData).toString();
            Intrinsics.checkNotNullExpressionValue(payloadJsonString, "JSONObject(pushNotificationData).toString()");
            // The "custom" value is stored raw and parsed only later by getMessageId. It is null
            // when the key is absent.
            return new PushMessage(type, timestampMillis, title, body, icon, imageUrl, threadId, trackingId, pushNotificationData.get("custom"), payloadJsonString);
        }

        public final PushMessage fromJsonString(String JsonString) {
            Intrinsics.checkNotNullParameter(JsonString, "JsonString");
            Gson gson = new Gson();
            try {
                // The class has no no-argument constructor, so Gson builds the object without
                // calling the constructor and the non-null checks on type and
                // pushPayloadJsonString are not applied. Empty input yields null, as does
                // malformed JSON through the catch.
                return gson.fromJson(JsonString, PushMessage.class);
            } catch (JsonSyntaxException ignored) {
                return null;
            }
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.type);
        // Parcel has no nullable long, so the Long is written as a flag int: 0 for null, or 1
        // followed by the long. createFromParcel reads the flag first to decide whether a long
        // follows.
        if (this.timestampMillis == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.timestampMillis.longValue());
        }
        out.writeString(this.title);
        out.writeString(this.body);
        out.writeString(this.icon);
        out.writeString(this.imageUrl);
        out.writeString(this.threadId);
        out.writeString(this.trackingId);
        out.writeString(this.pushMessageCustomJsonString);
        out.writeString(this.pushPayloadJsonString);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        final class ParcelableCreator implements Parcelable.Creator<PushMessage> {
            @Override // android.os.Parcelable.Creator
            public final PushMessage createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Arguments are evaluated left to right, so the reads follow writeToParcel's
                // order: type, then the timestamp flag and optional long, then the eight strings.
                // A null type or payload string fails the constructor's checks.
                return new PushMessage(parcel.readString(),
                        parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override // android.os.Parcelable.Creator
            public final PushMessage[] newArray(int size) {
                return new PushMessage[size];
            }
        }
        CREATOR = new ParcelableCreator();
    }
}
