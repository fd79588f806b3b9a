/*
 * Starts a drag of one row in the selected-items box on a long press by handing that row's view
 * holder to the box's ItemTouchHelper.
 */
package app.gallery.folder;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;


public final class DragStartLongClickListener implements View.OnLongClickListener {

    public final SelectedItemsBox.ItemViewHolder viewHolder;
    public final SelectedItemsBox host;

    public DragStartLongClickListener(
            SelectedItemsBox selectedItemsBox,
            SelectedItemsBox.ItemViewHolder itemViewHolder) {
        super();

        host = selectedItemsBox;
        viewHolder = itemViewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        final SelectedItemsBox box = host;
        final RecyclerView.ViewHolder holder = viewHolder;

        // itemTouchHelper is assigned by SelectedBoxRecyclerInitializer, so the list must have
        // been set up before any long press reaches this listener.
        ItemTouchHelper helper = box.itemTouchHelper;

        helper.startDrag(holder);
        // Returning true consumes the long press, so the view does not go on to perform a normal
        // click.
        return true;
    }
}
