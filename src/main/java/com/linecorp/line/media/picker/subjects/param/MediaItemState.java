/*
 * Immutable snapshot of one media item's selection state and its index.
 */
package com.linecorp.line.media.picker.subjects.param;

import androidx.annotation.NonNull;

import com.linecorp.line.common.PickerMediaItem;

public class MediaItemState {
    @NonNull
    public final PickerMediaItem mediaItem;

    public final boolean selected;

    /**
     * Nothing here checks the range or sign of index.
     */
    public final int index;

    public MediaItemState(@NonNull PickerMediaItem mediaItem, boolean selected, int index) {
        this.mediaItem = mediaItem;
        this.selected = selected;
        this.index = index;
    }
}
