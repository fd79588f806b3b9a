/*
 * Immutable pair of a list of picker items and the MediaPickerListener it came with; the list
 * reference is stored as given, not copied.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;

import app.media5.MediaPickerListener;

import java.util.List;

public class MediaItemsSelection {
    public final List<PickerMediaItem> items;
    public final MediaPickerListener source;

    public MediaItemsSelection(List<PickerMediaItem> items, MediaPickerListener source) {
        this.items = items;
        this.source = source;
    }
}
