/*
 * Defines the events sent over the JavaScript bridge as singleton subclasses, each carrying the
 * wire name that goes under "type" in a JSON envelope of type, callbackId and data. The static
 * toJson builds that envelope through EventCompanion, which leaves out null parts and logs a
 * failed put. Builders on UploadDataProgress, UploadDataSuccess and UpdateVoIPSettings fill a data
 * object, wrap it with this.name and return the envelope as a string. Equality is by class, so
 * every instance of one event equals every other and shares one fixed hash.
 */
package app.bridge;

import app.filepicker.UploadProcessType;

import call.CallSettings;
import call.VideoCallQuality;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLog;

/**
 * Base for every event; name is the wire string, e.g. "ready" for Ready, and is what appears as
 * the envelope's "type", not the class name.
 */
public abstract class JavaScriptEvent {
    public static final EventCompanion Companion = new EventCompanion();

    public final String name;

    public JavaScriptEvent(String name) {
        this.name = name;
    }

    /** The envelope {type, callbackId, data} for an event name; see EventCompanion.buildEvent. */
    public static JSONObject toJson(String name, String callbackId, JSONObject data) {
        // The shared Companion only fills buildEvent's first parameter; buildEvent never reads it.
        return EventCompanion.buildEvent(Companion, name, callbackId, data);
    }

    public static final class EventCompanion {

        /**
         * Adds type, callbackId and data in that order, each only when non-null; name "ready" with
         * null callbackId and data gives {"type":"ready"}, and all three null give an empty
         * object.
         */
        public static JSONObject buildEvent(EventCompanion companion, String name, String callbackId, JSONObject data) {
            JSONObject json = new JSONObject();
            putIfNotNull(json, "type", name);
            putIfNotNull(json, "callbackId", callbackId);
            putIfNotNull(json, "data", data);
            return json;
        }

        /**
         * Null values are skipped, so absent parts are omitted rather than written as JSON null; a
         * put that throws JSONException is logged with the key and value and that key is left out,
         * so the caller still gets an object and never sees the exception.
         */
        public static void putIfNotNull(JSONObject json, String key, Object value) {
            if (value == null) return;
            try {
                json.put(key, value);
            } catch (JSONException e) {
                AppLog.INSTANCE.logError(e, "Invalid key value pair " + key + ":" + value);
            }
        }
    }

    public static final class Ready extends JavaScriptEvent {
        /**
         * Shared instance; the constructor stays public, so more instances can exist, which is why
         * equals compares by type and not by identity.
         */
        public static final Ready INSTANCE = new Ready();

        public Ready() {
            super("ready");
        }

        @Override
        public boolean equals(Object obj) {
            // Any Ready equals any other Ready, consistent with the constant hashCode below, so
            // all instances act as one key in hash-based collections.
            return this == obj || (obj instanceof Ready);
        }

        @Override
        public int hashCode() {
            // Constant for the whole class because equals ignores all state; every other event
            // class repeats this pattern with its own constant.
            return 1752641241;
        }

        @Override
        public String toString() {
            // Returns the class label, not the wire name "ready"; logs show this text while the
            // envelope shows name.
            return "Ready";
        }
    }

    public static final class LoginCanceled extends JavaScriptEvent {
        public static final LoginCanceled INSTANCE = new LoginCanceled();

        public LoginCanceled() {
            // Wire name differs from the class name; the envelope carries "app_login_canceled",
            // not "LoginCanceled".
            super("app_login_canceled");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof LoginCanceled);
        }

        @Override
        public int hashCode() {
            return -1851318696;
        }

        @Override
        public String toString() {
            return "LoginCanceled";
        }
    }

    public static final class LoginFailed extends JavaScriptEvent {
        public static final LoginFailed INSTANCE = new LoginFailed();

        public LoginFailed() {
            super("app_login_failed");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof LoginFailed);
        }

        @Override
        public int hashCode() {
            return -291597892;
        }

        @Override
        public String toString() {
            return "LoginFailed";
        }
    }

    public static final class EnabledCache extends JavaScriptEvent {
        public static final EnabledCache INSTANCE = new EnabledCache();

        public EnabledCache() {
            // EnabledCache and DisabledCache are separate classes, so their instances never
            // compare equal to each other.
            super("enabled_cache");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof EnabledCache);
        }

        @Override
        public int hashCode() {
            return -302213429;
        }

        @Override
        public String toString() {
            return "EnabledCache";
        }
    }

    public static final class DisabledCache extends JavaScriptEvent {
        public static final DisabledCache INSTANCE = new DisabledCache();

        public DisabledCache() {
            super("disabled_cache");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof DisabledCache);
        }

        @Override
        public int hashCode() {
            return -1200590436;
        }

        @Override
        public String toString() {
            return "DisabledCache";
        }
    }

    public static final class NotificationAuthorizationRequestFinished extends JavaScriptEvent {
        public static final NotificationAuthorizationRequestFinished INSTANCE = new NotificationAuthorizationRequestFinished();

        public NotificationAuthorizationRequestFinished() {
            super("notification_authorization_request_finished");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NotificationAuthorizationRequestFinished);
        }

        @Override
        public int hashCode() {
            return 264870909;
        }

        @Override
        public String toString() {
            return "NotificationAuthorizationRequestFinished";
        }
    }

    public static final class UpdateDeviceToken extends JavaScriptEvent {
        public static final UpdateDeviceToken INSTANCE = new UpdateDeviceToken();

        public UpdateDeviceToken() {
            // Unlike most names here this one is camelCase; the string goes into the envelope
            // unchanged, so matching on it must use this exact spelling.
            super("updateDeviceToken");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UpdateDeviceToken);
        }

        @Override
        public int hashCode() {
            return -1731547920;
        }

        @Override
        public String toString() {
            return "UpdateDeviceToken";
        }
    }

    public static final class LineAccessToken extends JavaScriptEvent {
        public static final LineAccessToken INSTANCE = new LineAccessToken();

        public LineAccessToken() {
            super("line_access_token");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof LineAccessToken);
        }

        @Override
        public int hashCode() {
            return 596104215;
        }

        @Override
        public String toString() {
            return "LineAccessToken";
        }
    }

    public static final class BackKeyPressed extends JavaScriptEvent {
        public static final BackKeyPressed INSTANCE = new BackKeyPressed();

        public BackKeyPressed() {
            // The class is named for the key press, but the envelope type sent is "tapBackButton".
            super("tapBackButton");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof BackKeyPressed);
        }

        @Override
        public int hashCode() {
            return -1087053676;
        }

        @Override
        public String toString() {
            return "BackKeyPressed";
        }
    }

    public static final class UrlScheme extends JavaScriptEvent {
        public static final UrlScheme INSTANCE = new UrlScheme();

        public UrlScheme() {
            // The class is named UrlScheme, but the envelope type sent is
            // "openWithApplicationLink".
            super("openWithApplicationLink");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UrlScheme);
        }

        @Override
        public int hashCode() {
            return 339452458;
        }

        @Override
        public String toString() {
            return "UrlScheme";
        }
    }

    public static final class UploadDataStart extends JavaScriptEvent {
        public static final UploadDataStart INSTANCE = new UploadDataStart();

        public UploadDataStart() {
            // Carries no builder; a payload for this event has to be built with toJson, passing
            // this.name and the caller's own data object.
            super("upload_data_processing_start");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UploadDataStart);
        }

        @Override
        public int hashCode() {
            return -59888755;
        }

        @Override
        public String toString() {
            return "UploadDataStart";
        }
    }

    public static final class UploadDataProgress extends JavaScriptEvent {
        public static final UploadDataProgress INSTANCE = new UploadDataProgress();

        public UploadDataProgress() {
            super("upload_data_processing_progress");
        }

        /**
         * Builds data {id, progress, processType} and wraps it with the event name and callbackId;
         * e.g. id "f1", progress 0.5f and a processType whose type field is T give data
         * {"id":"f1","progress":0.5,"processType":T}.
         */
        public final String buildProgressMessage(String callbackId, String id, float progress, UploadProcessType processType) {
            try {
                // fileProgress:{id/progress/processType: }
                JSONObject json = new JSONObject();
                // A null id makes put remove the key, so data then has no id field instead of a
                // JSON null.
                json.put("id", id);
                // Boxed as Float; org.json rejects NaN and infinite numbers with JSONException,
                // which the catch below passes back to the caller unchanged.
                json.put("progress", Float.valueOf(progress));
                // processType must be non-null; a null one throws NullPointerException here, which
                // is also rethrown as is.
                json.put("processType", processType.type);
                // this.name is "upload_data_processing_progress"; the return value is the whole
                // envelope serialized, with data as a nested object.
                return toJson(this.name, callbackId, json).toString();
            } catch (Throwable thrown) {
                // rethrow never returns; writing throw lets the method end here without a return
                // value, and the caller sees the original exception type.
                throw rethrow(thrown);
            }
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UploadDataProgress);
        }

        @Override
        public int hashCode() {
            return 242714402;
        }

        @Override
        public String toString() {
            return "UploadDataProgress";
        }

        // rethrows the checked JSONException without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original Throwable is thrown with its
            // own runtime type.
            throw (T) thrown;
        }
    }

    public static final class UploadDataMediaMetadata extends JavaScriptEvent {
        public static final UploadDataMediaMetadata INSTANCE = new UploadDataMediaMetadata();

        public UploadDataMediaMetadata() {
            super("upload_data_processing_metadata");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UploadDataMediaMetadata);
        }

        @Override
        public int hashCode() {
            return -598329506;
        }

        @Override
        public String toString() {
            return "UploadDataMediaMetadata";
        }
    }

    public static final class UploadDataThumbnail extends JavaScriptEvent {
        public static final UploadDataThumbnail INSTANCE = new UploadDataThumbnail();

        public UploadDataThumbnail() {
            super("upload_data_processing_thumbnail");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UploadDataThumbnail);
        }

        @Override
        public int hashCode() {
            return 1233398423;
        }

        @Override
        public String toString() {
            return "UploadDataThumbnail";
        }
    }

    public static final class UploadDataSuccess extends JavaScriptEvent {
        public static final UploadDataSuccess INSTANCE = new UploadDataSuccess();

        public UploadDataSuccess() {
            super("upload_data_success");
        }

        /**
         * The parameter name is the file name and hides the inherited field, which is why the
         * envelope below uses this.name for the event name.
         */
        public final String buildSuccessMessage(long size, String callbackId, String id, String mediaType, String name, String info) {
            try {
                JSONObject json = new JSONObject();
                json.put("id", id);
                // mediaType goes under data.type, separate from the envelope's own type, which
                // holds "upload_data_success".
                json.put("type", mediaType);
                json.put("name", name);
                // size is stored as a long, e.g. 2048 serializes as 2048; null id, mediaType, name
                // or info are removed by put and so absent from data.
                json.put("size", size);
                json.put("info", info);
                // E.g. callbackId "cb" gives
                // {"type":"upload_data_success","callbackId":"cb","data":{...}}; a null callbackId
                // leaves that key out.
                return toJson(this.name, callbackId, json).toString();
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UploadDataSuccess);
        }

        @Override
        public int hashCode() {
            return -1688500114;
        }

        @Override
        public String toString() {
            return "UploadDataSuccess";
        }

        // rethrows the checked JSONException without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class UploadDataCanceled extends JavaScriptEvent {
        public static final UploadDataCanceled INSTANCE = new UploadDataCanceled();

        public UploadDataCanceled() {
            super("upload_data_processing_canceled");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UploadDataCanceled);
        }

        @Override
        public int hashCode() {
            return 1120618894;
        }

        @Override
        public String toString() {
            return "UploadDataCanceled";
        }
    }

    public static final class UploadDataFailed extends JavaScriptEvent {
        public static final UploadDataFailed INSTANCE = new UploadDataFailed();

        public UploadDataFailed() {
            super("upload_data_processing_failed");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UploadDataFailed);
        }

        @Override
        public int hashCode() {
            return 2048922226;
        }

        @Override
        public String toString() {
            return "UploadDataFailed";
        }
    }

    public static final class SendFiles extends JavaScriptEvent {
        public static final SendFiles INSTANCE = new SendFiles();

        public SendFiles() {
            // Carries no builder, like most events here; only its name is fixed, and any data
            // comes from the caller through toJson.
            super("send_files");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof SendFiles);
        }

        @Override
        public int hashCode() {
            return 712653317;
        }

        @Override
        public String toString() {
            return "SendFiles";
        }
    }

    public static final class SendFilesComplete extends JavaScriptEvent {
        public static final SendFilesComplete INSTANCE = new SendFilesComplete();

        public SendFilesComplete() {
            super("send_files_complete");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof SendFilesComplete);
        }

        @Override
        public int hashCode() {
            return 1461058142;
        }

        @Override
        public String toString() {
            return "SendFilesComplete";
        }
    }

    public static final class NotificationUserClickPush extends JavaScriptEvent {
        public static final NotificationUserClickPush INSTANCE = new NotificationUserClickPush();

        public NotificationUserClickPush() {
            // Class and wire names differ: NotificationUserClickPush sends
            // "notification_user_click".
            super("notification_user_click");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NotificationUserClickPush);
        }

        @Override
        public int hashCode() {
            return -179271614;
        }

        @Override
        public String toString() {
            return "NotificationUserClickPush";
        }
    }

    public static final class NotificationDirectPush extends JavaScriptEvent {
        public static final NotificationDirectPush INSTANCE = new NotificationDirectPush();

        public NotificationDirectPush() {
            super("notification_direct_push");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NotificationDirectPush);
        }

        @Override
        public int hashCode() {
            return -352248968;
        }

        @Override
        public String toString() {
            return "NotificationDirectPush";
        }
    }

    public static final class UpdateVoIPSettings extends JavaScriptEvent {
        public static final UpdateVoIPSettings INSTANCE = new UpdateVoIPSettings();

        public UpdateVoIPSettings() {
            super("updated_voip_settings");
        }

        /**
         * requestId fills the envelope's callbackId slot; callSettings must be non-null or the
         * first read throws NullPointerException, rethrown unchanged.
         */
        public final String buildVoIPSettingsMessage(String requestId, CallSettings callSettings) {
            try {
                JSONObject json = new JSONObject();
                // The first three settings are written as they are, without a null check.
                json.put("enableFullHDVoice", callSettings.shouldEnableFullHDVoice);
                json.put("audioCallMode", callSettings.audioCallMode);
                json.put("useOpenSL", callSettings.shouldUseOpenSL);
                Boolean enableHighQualityVideo = callSettings.shouldEnableHighQualityVideo;
                // Nullable settings are written as JSONObject.NULL so the key stays present with a
                // JSON null; passing a plain null would make put remove the key instead.
                if (enableHighQualityVideo != null) {
                    json.put("enableHighQualityVideo", enableHighQualityVideo);
                } else {
                    json.put("enableHighQualityVideo", JSONObject.NULL);
                }
                VideoCallQuality videoCallQuality = callSettings.videoCallQuality;
                if (videoCallQuality != null) {
                    // The VideoCallQuality object is stored directly, and its JSON text is
                    // produced by org.json when the envelope is turned into a string.
                    json.put("videoCallQuality", videoCallQuality);
                } else {
                    json.put("videoCallQuality", JSONObject.NULL);
                }
                // Serializes the envelope; data is embedded as a nested object, not as a quoted
                // string.
                return toJson(this.name, requestId, json).toString();
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UpdateVoIPSettings);
        }

        @Override
        public int hashCode() {
            return 690866134;
        }

        @Override
        public String toString() {
            return "UpdateVoIPSettings";
        }

        // rethrows the checked JSONException without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class UpdatedNotificationSetting extends JavaScriptEvent {
        public static final UpdatedNotificationSetting INSTANCE = new UpdatedNotificationSetting();

        public UpdatedNotificationSetting() {
            super("updated_notification_setting");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UpdatedNotificationSetting);
        }

        @Override
        public int hashCode() {
            return 32241332;
        }

        @Override
        public String toString() {
            return "UpdatedNotificationSetting";
        }
    }

    public static final class UpdatedWhitelistDomains extends JavaScriptEvent {
        public static final UpdatedWhitelistDomains INSTANCE = new UpdatedWhitelistDomains();

        public UpdatedWhitelistDomains() {
            // Wire name is plural "updated_whitelist_domains", as sent in the envelope type.
            super("updated_whitelist_domains");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof UpdatedWhitelistDomains);
        }

        @Override
        public int hashCode() {
            return 1709528890;
        }

        @Override
        public String toString() {
            return "UpdatedWhitelistDomain";
        }
    }

    public static final class OpenView extends JavaScriptEvent {
        public static final OpenView INSTANCE = new OpenView();

        public OpenView() {
            // Wire name "open_view"; like the other events without a builder, only the name is
            // fixed here.
            super("open_view");
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OpenView);
        }

        @Override
        public int hashCode() {
            return -620251367;
        }

        @Override
        public String toString() {
            return "OpenView";
        }
    }
}
