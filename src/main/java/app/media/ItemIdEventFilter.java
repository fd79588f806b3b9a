/*
 * A predicate over ActionItemState events that is true for events about the item whose id equals
 * itemId, or for ID-assigned events that carry itemId as their new ID.
 */
package app.media;

import bt.o_2;

import com.linecorp.line.media.picker.subjects.param.ActionItemState;

public final class ItemIdEventFilter extends o_2 implements at.l_2 {
    public final long itemId;

    public ItemIdEventFilter(long itemId) {
        super(1);
        this.itemId = itemId;
    }

    @Override
    public final Object c(Object obj) {
        ActionItemState itemEvent = (ActionItemState) obj;
        boolean matchesItem = itemEvent.getMediaItem().id == itemId;
        Long assignedId;
        // An ID-assigned event with a null ID counts as no match rather than failing.
        boolean matchesAssignedId = itemEvent.getAction() == ActionItemState.ActionType.ACTION_ITEM_ID_ASSIGNED
                && (assignedId = itemEvent.getId()) != null && assignedId.longValue() == itemId;
        return matchesItem || matchesAssignedId;
    }
}
