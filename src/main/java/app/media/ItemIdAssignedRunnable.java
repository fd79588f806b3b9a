/*
 * A deferred action that, when run, tells the manager that the stored item has been given itemId,
 * using the ACTION_ITEM_ID_ASSIGNED action type.
 */
package app.media;

import com.linecorp.line.common.PickerMediaItem;

import com.linecorp.line.media.picker.subjects.param.ActionItemState;

public final class ItemIdAssignedRunnable implements kr.a_2 {
    public final MediaItemManager manager;
    public final PickerMediaItem item;
    /**
     * Passed to the manager along with the item, so listeners can match on the newly assigned ID.
     */
    public final long itemId;

    public ItemIdAssignedRunnable(MediaItemManager manager, PickerMediaItem item, long itemId) {
        this.manager = manager;
        this.item = item;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        manager.notifyItemChanges2(item, ActionItemState.ActionType.ACTION_ITEM_ID_ASSIGNED, itemId);
    }
}
