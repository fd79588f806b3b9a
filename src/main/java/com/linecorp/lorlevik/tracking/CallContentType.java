/*
 * Classifies a call for tracking as generic, voice or video content. The companion first reduces a
 * CallModel to a CallState2, then looks that state up in the static contentTypes map, and falls
 * back to INVALID_CONTENT when the lookup gives null. fromVideoFlag chooses voice or video from a
 * flag alone, without reading any call state.
 */
package com.linecorp.lorlevik.tracking;

import com.linecorp.lorlevik.voip.ui.call.CallModel;

import fm.p_2;
import fm.u_2;

import app.util.h0_2;

import java.util.Map;

import sm.g_2;
import kotlin.jvm.internal.Intrinsics;

public enum CallContentType {
    VOIP("VoIP"),
    VOIP_VOICE("VoIP_voice"),
    VOIP_VIDEO("VoIP_video"),
    INVALID_CONTENT("invalid_content");

    public static final class CallContentTypeCompanion {
        private CallContentTypeCompanion() {
            super();
        }

        public CallContentTypeCompanion(g_2 marker) {
            this();
        }

        public final CallContentType fromVideoFlag(boolean isVideo) {
            return isVideo ? CallContentType.VOIP_VIDEO : CallContentType.VOIP_VOICE;
        }

        public final CallContentType fromCallModel(CallModel oaCallModel) {
            Intrinsics.checkNotNullParameter(oaCallModel, "oaCallModel");
            // Example: a CONNECTED call with AUDIO media gives VOICE_CONNECTED, which the static
            // initializer lists beside VOIP_VOICE, so the result is reported as VoIP_voice.
            CallContentType callContentType = (CallContentType)CallContentType.getContentTypes().get(CallState2.Companion.fromCallModel(oaCallModel));
            return callContentType == null ? CallContentType.INVALID_CONTENT : callContentType;
        }
    }

    public static final CallContentTypeCompanion Companion;
    private final String contentName;
    private static final Map<CallState2, CallContentType> contentTypes;

    static {
        Companion = new CallContentTypeCompanion(null);
        // Only the three CallState2 constants appear here, each beside one content type;
        // INVALID_CONTENT is not listed and comes only from the null fallback.
        contentTypes = h0_2.i(new p_2[]{u_2.a(CallState2.CONNECTING, CallContentType.VOIP), u_2.a(CallState2.VOICE_CONNECTED, CallContentType.VOIP_VOICE), u_2.a(CallState2.VIDEO_CONNECTED, CallContentType.VOIP_VIDEO)});
    }

    private CallContentType(String contentName) {
        this.contentName = contentName;
    }

    public static final Map getContentTypes() {
        return CallContentType.contentTypes;
    }

    public final String getContentName() {
        return this.contentName;
    }
}
