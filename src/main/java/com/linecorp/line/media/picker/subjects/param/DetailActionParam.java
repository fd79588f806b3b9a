/*
 * Command that pairs a non-null DetailActionType with an untyped payload whose meaning depends on
 * the action, so receivers cast the payload themselves.
 */
package com.linecorp.line.media.picker.subjects.param;

import kotlin.jvm.internal.Intrinsics;

public final class DetailActionParam {
    private final DetailActionType action;
    private final Object payload;

    public enum DetailActionType {
        DETAIL_REQUEST_VIDEO_SNAPSHOT,
        DETAIL_UPDATE_VIDEO_SNAPSHOT,
        DETAIL_REQUEST_PAUSE_VIDEO,
        DETAIL_REQUEST_START_VIDEO,
        DETAIL_STORY_VIDEO_SET_BASE_SCALE,
        DETAIL_STORY_VIDEO_ADD_BASE_POSITION,
        DETAIL_STORY_VIDEO_UPDATE_BASE_TRANSFORM,
        DETAIL_STORY_VIDEO_INIT
    }

    /**
     * A null action is rejected by checkNotNullParameter; the payload may be null and is stored as
     * given.
     */
    public DetailActionParam(DetailActionType action, Object payload) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.payload = payload;
    }

    public final DetailActionType getAction() {
        return this.action;
    }

    public final Object getPayload() {
        return this.payload;
    }
}
