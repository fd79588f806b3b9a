package analytics2;

/**
 * The screen an analytics event is logged for; value is the screen_name sent with it. The names
 * and values are those of the older CallScreen.
 */
public enum AnalyticsCategory {
    INCOMING_CALL("incoming_full"),
    VOICE_CALL("talking_full"),
    VIDEO_CALL("video_talking_full"),
    VIDEO_CONFIRMATION_DIALOG("popup_video_request"),
    WEBVIEW_UPDATE_DIALOG("popup_webview_obsolete"),
    GOOGLE_PLAY_SERVICE_UPDATE_DIALOG("popup_google_play_service_obsolete"),
    INVALID_SCREEN("invalid_screen"),
    MEDIA_PICKER("media_picker"),
    MEDIA_PICKER_PERMISSION_ERROR_DIALOG("privacy_error_media_picker"),
    CAMERA_PICKER("camera_picker"),
    CAMERA_PICKER_PERMISSION_ERROR_DIALOG("privacy_error_camera_picker"),
    DOCUMENT_PICKER("document_picker"),
    PICKER_PREVIEW("picker_preview"),
    MEDIA_EDIT("media_picker_edit_viewer");

    public static final Companion Companion = new Companion();

    public final String value;

    AnalyticsCategory(String value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
