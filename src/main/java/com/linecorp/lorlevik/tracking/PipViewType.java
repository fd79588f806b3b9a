/*
 * Picks the minimized-view label for a call the same way the other call enums do. The companion
 * reduces a CallModel to a CallState2, looks it up in pipViewTypes, and falls back to
 * INVALID_PIP_VIEW on a null result.
 */
package com.linecorp.lorlevik.tracking;

import com.linecorp.lorlevik.voip.ui.call.CallModel;

import fm.p_2;
import fm.u_2;

import app.util.h0_2;

import java.util.Map;

import sm.g_2;
import kotlin.jvm.internal.Intrinsics;

public enum PipViewType {
    INCOMING_PIP_VIEW("minimize_incoming_view"),
    VOICE_PIP_VIEW("minimize_talking_view"),
    VIDEO_PIP_VIEW("minimize_video_view"),
    /**
     * No CallState2 is listed beside SUB_VIDEO_VIEW in pipViewTypes, so fromCallModel never
     * returns it.
     */
    SUB_VIDEO_VIEW("sub_video_view"),
    INVALID_PIP_VIEW("invalid_pip_view");

    public static final class PipViewTypeCompanion {
        private PipViewTypeCompanion() {
            super();
        }

        public PipViewTypeCompanion(g_2 marker) {
            this();
        }

        public final PipViewType fromCallModel(CallModel oaCallModel) {
            Intrinsics.checkNotNullParameter(oaCallModel, "oaCallModel");
            // Example: a CONNECTED call with AUDIO_VIDEO media becomes VIDEO_CONNECTED, listed
            // beside VIDEO_PIP_VIEW, and is reported as minimize_video_view.
            PipViewType pipViewType = (PipViewType)PipViewType.getPipViewTypes().get(CallState2.Companion.fromCallModel(oaCallModel));
            return pipViewType == null ? PipViewType.INVALID_PIP_VIEW : pipViewType;
        }
    }

    public static final PipViewTypeCompanion Companion;
    private final String viewName;
    private static final Map<CallState2, PipViewType> pipViewTypes;

    static {
        Companion = new PipViewTypeCompanion(null);
        // Same three states as the other call enums' maps; a state missing here yields
        // INVALID_PIP_VIEW.
        pipViewTypes = h0_2.i(new p_2[]{u_2.a(CallState2.CONNECTING, PipViewType.INCOMING_PIP_VIEW), u_2.a(CallState2.VOICE_CONNECTED, PipViewType.VOICE_PIP_VIEW), u_2.a(CallState2.VIDEO_CONNECTED, PipViewType.VIDEO_PIP_VIEW)});
    }

    private PipViewType(String viewName) {
        this.viewName = viewName;
    }

    public static final Map getPipViewTypes() {
        return PipViewType.pipViewTypes;
    }

    public final String getViewName() {
        return this.viewName;
    }
}
