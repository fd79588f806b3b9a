package app.gallery.folder;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import k3.h0_2;
import k3.r0_2;

/**
 * A long press on a box item starts a drag through the box's ItemTouchHelper.
 */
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

        ItemTouchHelper helper = box.itemTouchHelper;

        final ItemTouchHelper.Callback callback = helper.m;
        final RecyclerView recyclerView = helper.r;

        // obtain dragFlags, swipeFlags

        int flags = callback.e(recyclerView, holder);
        WeakHashMap<View, r0_2> weakHashMap = h0_2.a;
        // If the masked flags are zero, dragging is not enabled and the drag is refused with only
        // a log.
        if((ItemTouchHelper.Callback.c(flags, recyclerView.getLayoutDirection()) & 16711680) != 0){
            // The holder must be a child of the helper's own recycler view; otherwise nothing
            // starts.
            if(holder.X.getParent() == helper.r){
                final VelocityTracker velocityTracker = helper.t;
                if(velocityTracker != null){
                    // The old tracker is recycled and the two float fields are zeroed, so no
                    // earlier gesture carries into this drag.
                    velocityTracker.recycle();
                }

                helper.t = VelocityTracker.obtain();
                helper.i = 0f;
                helper.h = 0f;

                helper.r(holder, 2);
            } else {
                Log.e("ItemTouchHelper",
                        "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            }
        } else {
            Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
        }
        // Always consumes the long press, even when the drag was refused, so no click follows it.
        return true;
    }
}
