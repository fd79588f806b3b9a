/*
 * A mutable selection record: mediaItemId starts as null, item as a new PickerMediaItem, and
 * quantity as 1.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;

public final class SelectionState {
    public Long mediaItemId;
    public PickerMediaItem item = new PickerMediaItem();
    public int quantity = 1;
}
