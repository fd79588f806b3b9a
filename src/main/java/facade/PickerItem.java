package facade;

import app.editor.params.MediaItemListParam;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.subjects.param.GridEvent;
import diagnostics.Logger;
import java.util.ArrayList;
import java.util.List;
// PENDING(picker) import picker.controller.MediaPickerController;

/**
 * The picker's presenter as its host sees it: what a picker controller's createFacade returns and
 * createPresenter hands back to the activity. It counts as attached (active) only once the permission check
 * passed; the controller it was made for takes the back press and shows the preselected items.
 */
public class PickerItem {
    public boolean attached;
    // PENDING(picker) public final MediaPickerController<?> viewController;

    // PENDING(picker) public PickerItem(MediaPickerController<?> viewController) {
        // PENDING(picker) this.viewController = viewController;
    // PENDING(picker) }

    public boolean isActive() {
        return attached;
    }

    /** The given items become the grid's selection, in list order. */
    // PENDING(picker) public void setSelectedMediaItems(ArrayList<PickerMediaItem> items) {
        // PENDING(picker) viewController.listeners.a(new GridEvent(GridEvent.GridAction.GRID_SET_SELECTED_MEDIA_ITEM_LIST, new MediaItemListParam(items)));
    // PENDING(picker) }

    /** The items made from the caller's preselected URIs are selected as given items are. */
    // PENDING(picker) public void onMediaItemsCreated(List<PickerMediaItem> items) {
        // PENDING(picker) setSelectedMediaItems(new ArrayList<>(items));
    // PENDING(picker) }

    public void onMediaItemsLoaded() {
        Logger.debug("MP_ItemManager", "createMediaItemList() done");
    }
}
