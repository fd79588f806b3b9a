/*
 * An immutable triple of a picker media item, a boolean flag and an integer index, each stored
 * exactly as passed, with no checks.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;

public final class MediaItemStateParam {
    public final PickerMediaItem item;
    public final boolean flag;
    public final int index;

    public MediaItemStateParam(PickerMediaItem pickerMediaItem, boolean flag, int index) {
        this.item = pickerMediaItem;
        this.flag = flag;
        this.index = index;
    }
}
