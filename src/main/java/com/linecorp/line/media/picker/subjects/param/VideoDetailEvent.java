/*
 * Video-detail event that tags its superclass payload with Type.VIDEO_DETAIL and keeps a specific
 * action alongside the data.
 */
package com.linecorp.line.media.picker.subjects.param;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailEvent extends app.editor.params.EventSubscriber {
    @NonNull
    private final VideoDetailAction action;

    private final Object data;

    @NonNull
    public final VideoDetailAction getAction() {
        return this.action;
    }

    public final Object getData() {
        return this.data;
    }

    public VideoDetailEvent(@NonNull VideoDetailAction action, Object data) {
        // The super call must come first, so a null action is only rejected after the superclass
        // has been built.
        super(Type.VIDEO_DETAIL, data);
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.data = data;
    }

    /**
     * Requests and updates exchanged for the video detail view; data is interpreted according to
     * the action.
     */
    public enum VideoDetailAction {
        DETAIL_REQUEST_VIDEO_SNAPSHOT,
        DETAIL_UPDATE_VIDEO_SNAPSHOT,
        DETAIL_REQUEST_PAUSE_VIDEO,
        DETAIL_REQUEST_START_VIDEO;
    }
}
