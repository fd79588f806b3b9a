/*
 * Maps media ids to picker items so item lists can reuse an item already built for the same row.
 */
package com.linecorp.line.media.picker.base.item;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.linecorp.line.common.PickerMediaItem;

import java.util.HashMap;
import java.util.Map;

public class ItemCache {
    @SuppressLint({"UseSparseArrays"})
    private final Map<Long, PickerMediaItem> itemsById = new HashMap<>();

    public void clear() {
        this.itemsById.clear();
    }

    public PickerMediaItem getItem(long mediaId) {
        return this.itemsById.get(Long.valueOf(mediaId));
    }

    public void putItem(@NonNull PickerMediaItem item) {
        this.itemsById.put(Long.valueOf(item.id), item);
    }

    /**
     * Entries whose id is already present are replaced by the incoming items.
     */
    public void putAllItems(@NonNull Map<Long, PickerMediaItem> items) {
        this.itemsById.putAll(items);
    }
}
