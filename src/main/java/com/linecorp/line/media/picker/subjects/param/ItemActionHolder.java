/*
 * Mutable holder pairing a media item with the action that applies to it. It can be built empty
 * and then updated in place through its setters.
 */
package com.linecorp.line.media.picker.subjects.param;

import androidx.annotation.NonNull;

import com.linecorp.line.common.PickerMediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemActionHolder {
    @NonNull
    private PickerMediaItem item;

    @NonNull
    private ItemAction action;

    @NonNull
    public final PickerMediaItem getItem() {
        return this.item;
    }

    public final void setItem(@NonNull PickerMediaItem item) {
        // Null is rejected here too, which keeps the @NonNull contract of the getter.
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        this.item = item;
    }

    @NonNull
    public final ItemAction getAction() {
        return this.action;
    }

    public final void setAction(@NonNull ItemAction action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }

    /**
     * Starts with a fresh PickerMediaItem and ACTION_ITEM_CHANGED, so neither field is ever null.
     */
    public ItemActionHolder() {
        this.item = new PickerMediaItem();
        this.action = ItemAction.ACTION_ITEM_CHANGED;
    }

    public static enum ItemAction {
        ACTION_ITEM_CHANGED,
        ACTION_ITEM_LOADED,
        ACTION_ITEM_SELECTION_CHANGED,
        ACTION_ITEM_CORRUPTED,
        ACTION_ITEM_FINISHED_CHANGE,
        ACTION_ITEM_HIGHLIGHT_CHANGED,
        ACTION_ITEM_VIDEO_FILTER_CHANGED;
    }
}
