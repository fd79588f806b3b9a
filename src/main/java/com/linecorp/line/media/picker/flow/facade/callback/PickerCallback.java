/*
 * Events a picker flow reports to its owner, typed by the facade it hands over in onFacadeReady.
 */
package com.linecorp.line.media.picker.flow.facade.callback;

import com.linecorp.line.media.picker.flow.facade.BaseFacade;
import com.linecorp.line.media.picker.lifecycle.PickerType;

import java.util.ArrayList;

import jp.quatenex.gallery.android.media.MediaItem;

public interface PickerCallback<T extends BaseFacade> {
    /**
     * AttachPermissionHandler calls this after attaching, with a facade already set active.
     */
    void onFacadeReady(T facade);

    void onItemClicked(MediaItem item);

    void onItemChecked(MediaItem item, boolean selected);

    void onItemsSelected(ArrayList<MediaItem> selectedItems);

    /**
     * AttachPermissionHandler calls this when the attach permissions are denied.
     */
    void onCancel();

    void onSelectionChanged(PickerType type);

    void onItemRemoved(MediaItem item);

    void setLoading(boolean loading);
}
