/*
 * Pairs a picker media item with an integer index; the constructor takes the index before the
 * item, the reverse of the field order.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;

public final class MediaItemIndexParam {
    public final PickerMediaItem item;
    public final int index;

    public MediaItemIndexParam(int index, PickerMediaItem pickerMediaItem) {
        this.item = pickerMediaItem;
        this.index = index;
    }
}
