package app.gallery.folder;

import android.content.Context;
import android.content.res.Resources;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.lorlevik.R;

import java.util.ArrayList;

/**
 * Sets up the box recycler view with its layout manager, adapter and drag helper, and returns the
 * adapter.
 */
public final class SelectedBoxRecyclerInitializer extends bt.o_2 implements at.a_2 {
    public final SelectedItemsBox host;

    public SelectedBoxRecyclerInitializer(SelectedItemsBox selectedItemsBox) {
        super(0);

        host = selectedItemsBox;
    }

    @Override
    public final Object b() {
        final SelectedItemsBox selectedItemsBox = host;

        // selected items box recycler view
        View view = selectedItemsBox.getRootView().findViewById(
            R.id.media_picker_main_selected_item_box_recyclerview
        );
        final RecyclerView recyclerView = (RecyclerView) view;

        // init layout manager
        Context context = selectedItemsBox.getRootView().getContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.f1(0);

        recyclerView.setLayoutManager(layoutManager);

        // init adapter
        final SelectedItemsBox.ItemAdapter adapter = selectedItemsBox.new ItemAdapter();
        recyclerView.setAdapter(adapter);

        // attach an item touch helper to the recycler view
        final SelectedItemsBox.ItemTouchCallback itemTouchCallback =
                selectedItemsBox.new ItemTouchCallback();
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        final RecyclerView prevRecyclerView = itemTouchHelper.r;
        // Attaching to the same recycler view again changes nothing.
        if(prevRecyclerView == recyclerView){
            // no-op
        } else {
            RecyclerView.OnItemTouchListener mListener = itemTouchHelper.z;
            // Any earlier recycler view is fully detached first. That means its decoration and
            // touch listener are removed, an active touch listener is cleared and the child-attach
            // listener is dropped.
            if(prevRecyclerView != null){
                prevRecyclerView.X(itemTouchHelper);

                prevRecyclerView.q0.remove(mListener);
                if(prevRecyclerView.r0 == mListener){
                    prevRecyclerView.r0 = null;
                }
                if(itemTouchHelper.r.C0 != null){
                    itemTouchHelper.r.C0.remove(itemTouchHelper);
                }

                // Pending animations are cancelled and their views cleared before the list is
                // emptied.
                for(int i9 = itemTouchHelper.p.size() - 1; i9 >= 0; --i9){
                    ItemTouchHelper.f_2 animation = (ItemTouchHelper.f_2) itemTouchHelper.p.get(0);
                    animation.d0.cancel();
                    itemTouchHelper.m
                            .b(itemTouchHelper.r, animation.b0);
                }
                itemTouchHelper.p.clear();

                itemTouchHelper.w = null;

                final VelocityTracker velocityTracker = itemTouchHelper.t;
                // The tracker is recycled once and nulled so it is never recycled twice.
                if(velocityTracker != null){
                    velocityTracker.recycle();
                    itemTouchHelper.t = null;
                }

                final ItemTouchHelper.e_2 gestureDetectorCompat = itemTouchHelper.y;
                if(gestureDetectorCompat != null){
                    gestureDetectorCompat.X = false;

                    itemTouchHelper.y = null;
                }

                if(itemTouchHelper.x != null){
                    itemTouchHelper.x = null;
                }
            }

            itemTouchHelper.r = recyclerView;
            Resources resources = recyclerView.getResources();
            // The swipe escape speeds and touch slop come from this recycler view's resources, so
            // they follow its density.
            itemTouchHelper.f = resources.getDimension(
                    R.dimen.item_touch_helper_swipe_escape_velocity);
            itemTouchHelper.g = resources.getDimension(
                    R.dimen.item_touch_helper_swipe_escape_max_velocity);

            itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext())
                    .getScaledTouchSlop();

            // The helper is registered in three places: g, the item touch listener list and the
            // child-attach list, whose list is created on first use.
            itemTouchHelper.r.g(itemTouchHelper);

            itemTouchHelper.r.q0.add(mListener);

            RecyclerView recyclerView2 = itemTouchHelper.r;
            if(recyclerView2.C0 == null){
                recyclerView2.C0 = new ArrayList<>();
            }

            recyclerView2.C0.add(itemTouchHelper);

            itemTouchHelper.y = itemTouchHelper.new e_2();
            itemTouchHelper.x = new k3.h_2(
                itemTouchHelper.r.getContext(),
                itemTouchHelper.y
            );
        }

        // DragStartLongClickListener reads the helper from this field, so it must be set before
        // any long press.
        selectedItemsBox.itemTouchHelper = itemTouchHelper;
        return adapter;
    }
}
