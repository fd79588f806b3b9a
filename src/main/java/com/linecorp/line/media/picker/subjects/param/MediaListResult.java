/*
 * Immutable result carrying a list of media items together with the callback that produced it.
 */
package com.linecorp.line.media.picker.subjects.param;

import androidx.annotation.NonNull;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.flow.MediaListCallback;

import java.util.List;

public class MediaListResult {
    /**
     * Stored as given, so the list may be null, and later changes to it show through.
     */
    public final List<PickerMediaItem> items;

    @NonNull
    public final MediaListCallback source;

    public MediaListResult(List<PickerMediaItem> items, @NonNull MediaListCallback source) {
        this.items = items;
        this.source = source;
    }
}
