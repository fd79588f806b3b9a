/*
 * Immutable pairing of a media item with a selected flag; the constructor throws on a null item,
 * so getMediaItem never returns null.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;

import kotlin.jvm.internal.Intrinsics;
public final class MediaItemSelectionParam {
    private final PickerMediaItem mediaItem;
    private final boolean selected;

    public MediaItemSelectionParam(PickerMediaItem pickerMediaItem, boolean selected) {
        Intrinsics.checkNotNullParameter(pickerMediaItem, "mediaItem");
        this.mediaItem = pickerMediaItem;
        this.selected = selected;
    }

    public final PickerMediaItem getMediaItem() {
        return this.mediaItem;
    }

    public final boolean getSelected() {
        return this.selected;
    }
}
