package app.media;

import com.linecorp.line.common.PickerMediaItem;

import event.ItemEvent;

/**
 * When run, tells the manager that item now has itemId, as an ACTION_ITEM_ID_ASSIGNED event.
 */
public final class ItemIdAssignedRunnable implements kr.a_2 {
    public final MediaItemManager manager;
    public final PickerMediaItem item;
    public final long itemId;

    public ItemIdAssignedRunnable(MediaItemManager manager, PickerMediaItem item, long itemId) {
        this.manager = manager;
        this.item = item;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        manager.notifyItemEvent(item, ItemEvent.ItemAction.ACTION_ITEM_ID_ASSIGNED, itemId);
    }
}
