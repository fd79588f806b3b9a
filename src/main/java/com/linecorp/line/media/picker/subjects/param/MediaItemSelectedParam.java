/*
 * Carries a picker media item with a selected flag that is always true, since no constructor or
 * method changes it.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;

public final class MediaItemSelectedParam {
    public final boolean selected = true;
    public final PickerMediaItem item;

    public MediaItemSelectedParam(PickerMediaItem pickerMediaItem) {
        this.item = pickerMediaItem;
    }
}
