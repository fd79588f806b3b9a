/*
 * When the animator it listens to ends, brings the repository's selection order into line with the
 * order of items in the box adapter. It walks the adapter items against the selection, and at the
 * first index whose ids differ it clears and refills the selectedItems map in adapter order. It
 * then renumbers each item's selectedIndex and reports per-item changes. Finally it publishes the
 * new map to selectionSubject and to the session's selection listener. If every index matches,
 * nothing changes.
 */
package app.gallery.folder;

import android.animation.Animator;

import app.diagnostics.Logger2;
import app.gallery.MediaMapListener;
import app.media.MediaItemManager;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;
import sessions.SessionLookup;

import com.linecorp.line.common.PickerMediaItem;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import ns.s_2;

public final class SelectionRearrangeListener implements Animator.AnimatorListener {

    public final SelectedItemsBox host;

    public SelectionRearrangeListener(SelectedItemsBox selectedItemsBox) {
        super();

        host = selectedItemsBox;
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        // no-op
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final SelectedItemsBox boxHost = host;

        // at the first position where the box order differs from the selection order,
        // rebuild the selection in the box order
        final List<? extends PickerMediaItem> itemList = boxHost.getAdapter().items;
        for(int i = 0, size = itemList.size(); i < size; i++){
            final PickerMediaItem item = itemList.get(i);

            // Suppose the adapter holds [A, C, B] and s_2.z1 over the selection yields [A, B, C].
            // Index 0 matches, and index 1 differs (C against B), so the map is rebuilt as A, C, B
            // with selectedIndex 0, 1 and 2.
            if(item.id ==
                    s_2.z1(boxHost.mediaContext.repository.selectedItems.values()).get(i)
                            .id){
                // no-op
            } else {
                final Collection<? extends PickerMediaItem> itemList2 = boxHost.getAdapter().items;
                final MediaItemManager repository = boxHost.mediaContext.repository;

                Logger2.log(
                    "MP_ItemManager",
                    "rearrangeSelectedMediaItemListIndex() size:"+itemList2.size()
                );

                final LinkedHashMap<Long, PickerMediaItem> map = repository.selectedItems;
                // LinkedHashMap keeps insertion order and re-putting an existing key does not move
                // it, so clearing and refilling the map is what sets the new order.
                map.clear();

                for(PickerMediaItem item2 : itemList2){
                    // map.size() is read before the put, so indices come out 0-based and
                    // consecutive in adapter order.
                    item2.selectedIndex = map.size();
                    map.put(item2.id, item2);

                    repository.notifyItemChanges2(
                            item2,
                            ActionItemState.ActionType.ACTION_ITEM_SELECTION_CHANGED,
                            null
                    );
                }

                // The map is published once, after all items are in, so subscribers see the
                // complete new order.
                repository.selectionSubject.a(map);

                // Set only when a rebuild happened.
                boxHost.isExpanded = true;

                final MediaMapListener listener =
                        ((SessionLookup) boxHost.sessionHost).selectionListener;
                if(listener != null){
                    listener.onMapUpdated(map);
                }
                // The rebuilt map already follows the adapter order, so the remaining indices need
                // no check.
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
        // no-op
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
