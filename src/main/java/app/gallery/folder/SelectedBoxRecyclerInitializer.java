/*
 * Builds the list inside the selected-items box when b is called. It finds the RecyclerView under
 * the box root and gives it a horizontal LinearLayoutManager and a new ItemAdapter. It then
 * attaches an ItemTouchHelper driven by the box's ItemTouchCallback. The helper is stored on the
 * box, where DragStartLongClickListener reads it to start drags, and the adapter is returned to
 * the caller.
 */
package app.gallery.folder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.lorlevik.R;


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
        // The cast throws ClassCastException if the view with this id is not a RecyclerView.
        final RecyclerView recyclerView = (RecyclerView) view;

        // init layout manager
        Context context = selectedItemsBox.getRootView().getContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // HORIZONTAL lays the selected items out in one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);

        // init adapter
        final SelectedItemsBox.ItemAdapter adapter = selectedItemsBox.new ItemAdapter();
        recyclerView.setAdapter(adapter);

        // attach an item touch helper to the recycler view
        final SelectedItemsBox.ItemTouchCallback itemTouchCallback =
                selectedItemsBox.new ItemTouchCallback();
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        // Attaching registers the helper's touch handling and item decoration on this list; until
        // then, startDrag has no list to act on.
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // This assignment must happen before any long press reaches DragStartLongClickListener,
        // which calls startDrag on this field.
        selectedItemsBox.itemTouchHelper = itemTouchHelper;
        return adapter;
    }
}
