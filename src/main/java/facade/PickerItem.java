package facade;

import app.editor.params.MediaItemListParam;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.subjects.param.GridEvent;
import diagnostics.Logger;
import java.util.ArrayList;
import java.util.List;
import picker.controller.MediaPickerController;

/**
 * The picker's presenter as its host sees it: what a picker controller's createFacade returns and
 * createPresenter hands back to the activity. It counts as attached (active) only once the permission check
 * passed; the controller it was made for takes the back press and shows the preselected items.
 */
public class PickerItem {
    public boolean attached;
    public final MediaPickerController<?> viewController;

    public PickerItem(MediaPickerController<?> viewController) {
        this.viewController = viewController;
    }

    public boolean isActive() {
        return attached;
    }

    /** The given items become the grid's selection, in list order. */
    public void setSelectedMediaItems(ArrayList<PickerMediaItem> items) {
        viewController.listeners.a(new GridEvent(GridEvent.GridAction.GRID_SET_SELECTED_MEDIA_ITEM_LIST, new MediaItemListParam(items)));
    }

    /** The items made from the caller's preselected URIs are selected as given items are. */
    public void onMediaItemsCreated(List<PickerMediaItem> items) {
        setSelectedMediaItems(new ArrayList<>(items));
    }

    public void onMediaItemsLoaded() {
        Logger.debug("MP_ItemManager", "createMediaItemList() done");
    }
}
