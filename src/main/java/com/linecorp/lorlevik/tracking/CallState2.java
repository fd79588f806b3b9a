/*
 * Reduces a CallModel's connection state and media type to the three call states that tracking
 * distinguishes; the other tracking enums key their lookups on these states.
 */
package com.linecorp.lorlevik.tracking;

import com.linecorp.andromeda.Connection.ConnectionState;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.lorlevik.voip.ui.call.CallModel;

import sm.g_2;
import kotlin.jvm.internal.Intrinsics;

public enum CallState2 {
    CONNECTING,
    VOICE_CONNECTED,
    VIDEO_CONNECTED;

    public static final class CallStateCompanion {
        private CallStateCompanion() {
            super();
        }

        public CallStateCompanion(g_2 marker) {
            this();
        }

        // Returns null when the call is in none of the tracked states.
        public final CallState2 fromCallModel(CallModel callModel) {
            Intrinsics.checkNotNullParameter(callModel, "callModel");
            // Checked first, so a connecting call maps to CONNECTING whatever its media type.
            if(callModel.getState() == ConnectionState.CONNECTING) {
                return CallState2.CONNECTING;
            }

            if(callModel.getState() == ConnectionState.CONNECTED && callModel.getMediaType() == MediaType.AUDIO) {
                return CallState2.VOICE_CONNECTED;
            }

            // A CONNECTED call whose media type is neither AUDIO nor AUDIO_VIDEO also ends in
            // null, as does any state other than CONNECTING or CONNECTED.
            return callModel.getState() == ConnectionState.CONNECTED && callModel.getMediaType() == MediaType.AUDIO_VIDEO ? CallState2.VIDEO_CONNECTED : null;
        }
    }

    public static final CallStateCompanion Companion;

    static {
        Companion = new CallStateCompanion(null);
    }
}
