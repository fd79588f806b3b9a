package com.linecorp.line.media.picker.subjects.param;

import kotlin.jvm.internal.Intrinsics;

/**
 * Grid command with the same shape. The action is passed to Intrinsics.checkNotNullParameter, and the payload is any object
 * or null whose type depends on the action.
 */
public final class GridActionParam {
    private final GridActionType action;
    private final Object payload;

    public enum GridActionType {
        GRID_HEADER_VIEW_VISIBILITY,
        GRID_BOTTOM_VIEW_VISIBILITY,
        GRID_BOTTOM_SELECTED_ITEMS_BOX_VIEW_VISIBILITY,
        GRID_SELECT_MEDIA_ITEM,
        GRID_DESELECT_MEDIA_ITEM,
        GRID_TEXT_ONLY_EMPTY_VIEW,
        GRID_HEADER_VIEW_TOUCH_LISTENER,
        GRID_SET_SELECTED_MEDIA_ITEM_LIST,
        GRID_VIEW_BACKGROUND,
        GRID_HEADER_VIEW_BACKGROUND
    }

    public GridActionParam(GridActionType action, Object payload) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.payload = payload;
    }

    public final GridActionType getAction() {
        return this.action;
    }

    public final Object getPayload() {
        return this.payload;
    }
}
