package app.gallery;

import java.util.ArrayList;

import facade.PickerItem;

import jp.quatenex.gallery.android.media.MediaItem;

/**
 * Callback interface for media picker events.
 *
 * @param <T> The type of picker item, extending PickerItem.
 */
public interface MediaPickerCallbacks<T extends PickerItem> {

    void onItemSelected(final MediaItem item);

    void onItemDeselected(final MediaItem item);

    void onItemClicked(final MediaItem item);

    void onItemsLoaded(final ArrayList<MediaItem> itemList);

    /**
     * Only this callback uses T. The other item callbacks take MediaItem, so T narrows just this
     * one.
     */
    void setPresenter(T item);

    void onLoadFinished();

    void onPositionChanged(int position);

    void onSelectionCleared();

    // The item manager's edit and selection changes and a processed item; a host that follows
    // none of them keeps these.
    default void onItemEdited(final MediaItem item) {
    }

    default void onEditCleared(final MediaItem item) {
    }

    default void onSelectionChanged(final MediaItem item) {
    }

    default void onItemProcessed(final MediaItem item) {
    }
}
