/*
 * Names the call screens and dialogs reported by tracking, each with the screen name sent in
 * events. The companion turns a CallModel into a CallState2 and looks it up in one of two static
 * maps: callScreens for full-size screens or pipCallScreens for minimized ones. It returns
 * INVALID_SCREEN when the lookup yields null. The dialog, picker and editor entries are not listed
 * in either map, so the companion's call-model lookups never return them.
 */
package com.linecorp.lorlevik.tracking;

import com.linecorp.lorlevik.voip.ui.call.CallModel;

import fm.p_2;
import fm.u_2;

import app.util.h0_2;

import java.util.Map;

import sm.g_2;
import kotlin.jvm.internal.Intrinsics;

public enum CallScreen {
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

    public static final class CallScreenCompanion {
        private CallScreenCompanion() {
            super();
        }

        public CallScreenCompanion(g_2 marker) {
            this();
        }

        /**
         * Chooses only between the two full-size talking screens; it never returns INCOMING_CALL
         * or a PIP screen.
         */
        public final CallScreen fromVideoFlag(boolean isVideo) {
            return isVideo ? CallScreen.VIDEO_CALL : CallScreen.VOICE_CALL;
        }

        /**
         * Example: a CONNECTING call, whatever its media type, becomes CallState2.CONNECTING,
         * which the static initializer lists beside INCOMING_CALL, reported as incoming_full.
         */
        public final CallScreen getCallScreen(CallModel oaCallModel) {
            Intrinsics.checkNotNullParameter(oaCallModel, "oaCallModel");
            CallScreen callScreen = (CallScreen)CallScreen.getCallScreens().get(CallState2.Companion.fromCallModel(oaCallModel));
            return callScreen == null ? CallScreen.INVALID_SCREEN : callScreen;
        }

        /**
         * Same steps as getCallScreen but against pipCallScreens, so a connected AUDIO call gives
         * PIP_VOICE_CALL, talking_mini, rather than VOICE_CALL.
         */
        public final CallScreen getPipCallScreen(CallModel oaCallModel) {
            Intrinsics.checkNotNullParameter(oaCallModel, "oaCallModel");
            CallScreen callScreen = (CallScreen)CallScreen.getPipCallScreens().get(CallState2.Companion.fromCallModel(oaCallModel));
            return callScreen == null ? CallScreen.INVALID_SCREEN : callScreen;
        }
    }

    public static final CallScreenCompanion Companion;
    private final String screenName;
    private static final Map<CallState2, CallScreen> callScreens;
    private static final Map<CallState2, CallScreen> pipCallScreens;

    static {
        Companion = new CallScreenCompanion(null);
        // Both maps list the same three states; a state added to only one of them makes the other
        // lookup fall back to INVALID_SCREEN, since Map.get returns null for a missing key.
        callScreens = h0_2.i(new p_2[]{u_2.a(CallState2.CONNECTING, CallScreen.INCOMING_CALL), u_2.a(CallState2.VOICE_CONNECTED, CallScreen.VOICE_CALL), u_2.a(CallState2.VIDEO_CONNECTED, CallScreen.VIDEO_CALL)});
        pipCallScreens = h0_2.i(new p_2[]{u_2.a(CallState2.CONNECTING, CallScreen.PIP_INCOMING_CALL), u_2.a(CallState2.VOICE_CONNECTED, CallScreen.PIP_VOICE_CALL), u_2.a(CallState2.VIDEO_CONNECTED, CallScreen.PIP_VIDEO_CALL)});
    }

    private CallScreen(String screenName) {
        this.screenName = screenName;
    }

    public static final Map getCallScreens() {
        return CallScreen.callScreens;
    }

    public static final Map getPipCallScreens() {
        return CallScreen.pipCallScreens;
    }

    public final String getScreenName() {
        return this.screenName;
    }
}
