/*
 * Immutable event pairing a grid action with an untyped payload, whose meaning depends on the
 * action.
 */
package com.linecorp.line.media.picker.subjects.param;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class GridEvent {
    @NonNull
    private final GridAction action;

    private final Object data;

    @NonNull
    public final GridAction getAction() {
        return this.action;
    }

    public final Object getData() {
        return this.data;
    }

    public GridEvent(@NonNull GridAction action, Object data) {
        // The action is rejected if null, while data may be null.
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.data = data;
    }

    /**
     * Names the grid change the event carries; consumers decide how to cast data based on this
     * value.
     */
    public static enum GridAction {
        GRID_HEADER_VIEW_VISIBILITY,
        GRID_BOTTOM_VIEW_VISIBILITY,
        GRID_BOTTOM_SELECTED_ITEMS_BOX_VIEW_VISIBILITY,
        GRID_SELECT_MEDIA_ITEM,
        GRID_DESELECT_MEDIA_ITEM,
        GRID_TEXT_ONLY_EMPTY_VIEW,
        GRID_HEADER_VIEW_TOUCH_LISTENER,
        GRID_SET_SELECTED_MEDIA_ITEM_LIST,
        GRID_VIEW_BACKGROUND,
        GRID_HEADER_VIEW_BACKGROUND;
    }
}
