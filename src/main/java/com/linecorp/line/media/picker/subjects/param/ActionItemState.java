/*
 * Mutable holder that pairs a media item with an action kind and an optional id, and its setters
 * update one instance in place. An instance initializer gives action and mediaItem non-null
 * defaults, and their setters throw on null, so only id can read back as null.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;

import kotlin.jvm.internal.Intrinsics;
public final class ActionItemState {
    private ActionType action;
    private PickerMediaItem mediaItem;
    private Long id;

    public enum ActionType {
        ACTION_ITEM_CHANGED,
        ACTION_ITEM_LOADED,
        ACTION_ITEM_SPECIFIC_DATA_LOADED,
        ACTION_ITEM_SELECTION_CHANGED,
        ACTION_ITEM_CORRUPTED,
        ACTION_ITEM_FINISHED_CHANGE,
        ACTION_ITEM_HIGHLIGHT_CHANGED,
        ACTION_ITEM_VIDEO_FILTER_CHANGED,
        ACTION_ITEM_ID_ASSIGNED,
    }

    public final ActionType getAction() {
        return action;
    }

    public final PickerMediaItem getMediaItem() {
        return mediaItem;
    }

    public final Long getId() {
        return id;
    }

    public final void setAction(ActionType actionType) {
        Intrinsics.checkNotNullParameter(actionType, "<set-?>");
        action = actionType;
    }

    public final void setMediaItem(PickerMediaItem pickerMediaItem) {
        Intrinsics.checkNotNullParameter(pickerMediaItem, "<set-?>");
        mediaItem = pickerMediaItem;
    }

    /**
     * Accepts null, which clears the id again.
     */
    public final void setId(Long id) {
        this.id = id;
    }

    {
        // Runs before any constructor body, so a new instance already reports ACTION_ITEM_CHANGED
        // with an empty PickerMediaItem.
        this.action = ActionType.ACTION_ITEM_CHANGED;
        this.mediaItem = new PickerMediaItem();
    }
}
