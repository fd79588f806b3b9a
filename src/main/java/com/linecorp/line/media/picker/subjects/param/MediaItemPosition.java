/*
 * Immutable pair of a picker item and an int position; item is not null-checked and may be null.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;

public class MediaItemPosition {
    public final PickerMediaItem item;
    public final int position;

    public MediaItemPosition(PickerMediaItem item, int position) {
        this.item = item;
        this.position = position;
    }
}
