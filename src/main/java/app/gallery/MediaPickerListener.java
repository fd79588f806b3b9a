package app.gallery;

import facade.PickerItem;

// This interface defines a listener for media picker callbacks, specifically for PickerItem
public interface MediaPickerListener extends MediaPickerCallbacks<PickerItem> {

    /**
     * Adds onDestroy to the callbacks, with the item type fixed to PickerItem.
     */
    void onDestroy();
}
