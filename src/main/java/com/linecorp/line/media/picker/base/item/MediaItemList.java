package com.linecorp.line.media.picker.base.item;

import android.os.Parcelable;

import com.linecorp.line.common.PickerMediaItem;

/**
 * Interface for holding a sequence of {@code PickerMediaItem}
 */
public interface MediaItemList extends Parcelable {

    /**
     * Get a {@code PickerMediaItem} at given position.
     *
     * @param position the position of the media item
     * @return {@code PickerMediaItem} at given position.
     */
    PickerMediaItem get(int position);

    /**
     * Return the count of the media item sequence.
     *
     * @return the count of the media item sequence.
     */
    int size();

    /**
     * Whether there are more items not loaded yet.
     *
     * @return {@code true} when there are more items not loaded yet, {@code false} otherwise.
     */
    boolean hasMoreItems();

    /**
     * Release resources of the {@code MediaItemList}.
     */
    void release();


}
