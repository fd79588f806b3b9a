/*
 * Immutable record of one picker item, whether it is selected, and its position; no field is
 * validated, so item may be null.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;

public class MediaItemSelection {
    public final PickerMediaItem item;
    public final boolean selected;
    public final int position;

    public MediaItemSelection(PickerMediaItem item, boolean selected, int position) {
        this.item = item;
        this.selected = selected;
        this.position = position;
    }
}
