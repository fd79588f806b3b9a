/*
 * Forwards picker events to a MediaDetailFragment to keep its selection check box and bottom bar
 * in step. Action states update the fragment according to the action's position. Grid events
 * matter only when they set the selected item list and that list contains the fragment's current
 * item.
 */
package app.aldatro;

import callback.ResultCallback;
import app.diagnostics.Logger2;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;
import app.editor.params.MediaItemListParam;
import com.linecorp.line.media.picker.subjects.param.GridEvent;

/**
 * Type 0 treats the value as an ActionItemState, any other type as a GridEvent. A value of the
 * other kind fails the cast.
 */
public final class MediaDetailEventHandler implements ResultCallback {
    public final int type;
    public final MediaDetailFragment target;

    public MediaDetailEventHandler(MediaDetailFragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }

    @Override
    public final void onResult(Object value) {
        int _type = this.type;
        MediaDetailFragment target = this.target;

        switch (_type) {
            case 0: {
                ActionItemState event = (ActionItemState) value;

                Logger2.debug("LMediaDetailFg", "onItemChanged() action = " + event.getAction());

                // Actions are told apart by their position in the action enum.
                switch (event.getAction().ordinal()) {
                    // Copies the selection index from the event's item to the fragment's item
                    // before redrawing, so the check box shows the new index.
                    case 0:
                        target.currentItem.selectedIndex = event.getMediaItem().selectedIndex;
                        target.updateSelectionCheckBox();
                        break;
                    // Position 1 only refreshes the bottom bar.
                    case 1:
                        break;
                    case 2:
                        target.updateSelectionCheckBox();
                        break;
                    // Position 8 refreshes the fragment and returns early, skipping the bottom bar
                    // update; every position not listed does nothing.
                    case 8:
                        target.refresh();
                        return;
                    default:
                        return;
                }

                target.updateBottomBar();
                return;
            }
            default: {
                GridEvent event = (GridEvent) value;

                if (event.getAction() == GridEvent.GridAction.GRID_SET_SELECTED_MEDIA_ITEM_LIST) {
                    Object payload = event.getData();
                    // Payloads of any other type are ignored, as are lists that lack the current
                    // item.
                    if (payload instanceof MediaItemListParam
                            && ((MediaItemListParam) payload).items.contains(target.currentItem)) {
                        target.updateSelectionCheckBox();
                    }
                }
                return;
            }
        }
    }
}
