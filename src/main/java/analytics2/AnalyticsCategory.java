/*
 * Lists the screen names that call and picker analytics log, each constant carrying its logged
 * string in value. Resolver maps a call to its full-screen name through PipMode: categoryByPipMode
 * ties each of the three call states to a category, and a call whose PipMode is null gets
 * INVALID_SCREEN.
 */
package analytics2;

/**
 * Screen names of analytics events (screen_name).
 */
public enum AnalyticsCategory {
    INCOMING_CALL("incoming_full"),
    PIP_INCOMING_CALL("incoming_mini"),
    VOICE_CALL("talking_full"),
    PIP_VOICE_CALL("talking_mini"),
    VIDEO_CALL("video_talking_full"),
    PIP_VIDEO_CALL("video_talking_mini"),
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
    MEDIA_EDIT("media_picker_edit_viewer"),
    MEDIA_EDIT_CROP_ROTATE("media_picker_croprotate"),
    MEDIA_EDIT_TEXT("media_picker_text"),
    MEDIA_EDIT_DOODLE("media_picker_doodle"),
    MEDIA_EDIT_BLUR("media_picker_blur"),
    MEDIA_EDIT_TRIM("media_picker_trim");

    public static final Companion Companion = new Companion();

    public final String value;

    AnalyticsCategory(String value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /** The full call screen of each call state (PipMode). */
    public static final java.util.Map<PipMode, AnalyticsCategory> categoryByPipMode = new java.util.EnumMap<>(PipMode.class);

    static {
        // Each state maps to its full-screen category, never a mini one; the PIP_ names come from
        // CallLogEvent instead. The map is filled once, when the class is initialized.
        categoryByPipMode.put(PipMode.CONNECTING, INCOMING_CALL);
        categoryByPipMode.put(PipMode.VOICE_CONNECTED, VOICE_CALL);
        categoryByPipMode.put(PipMode.VIDEO_CONNECTED, VIDEO_CALL);
    }

    /** The full call screen of a call's state (PipMode); INVALID_SCREEN for a call in none of them. */
    public static final class Resolver {
        public static AnalyticsCategory of(call.session.CallModel callModel) {
            // EnumMap.get returns null for a null key instead of throwing, so a call in none of
            // the states falls through to INVALID_SCREEN. Example: a connected audio call gives
            // VOICE_CONNECTED, which gives VOICE_CALL.
            AnalyticsCategory category = categoryByPipMode.get(PipMode.Resolver.of(callModel));
            return category == null ? INVALID_SCREEN : category;
        }
    }
}
