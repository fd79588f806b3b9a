/*
 * Wires up a folder list screen. The constructor looks up the progress container and the
 * RecyclerView inside the given root view, builds the adapter over the picker session and event
 * dispatcher, and creates a folder loader. It then gives the list a vertical linear layout and a
 * spacing decoration. showFolders is where a folder list arrives: it switches list visibility,
 * hides the progress container and replaces the adapter's items. SpacingDecoration reads the
 * adapter's showExternalRow flag on every layout pass, so the padding of the first and last rows
 * follows the adapter's current state.
 */
package app.gallery.folder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.EventDispatcher;
import app.media.picker.PickerSession;
import app.mediapicker.MediaFolderLoader;

import com.linecorp.lorlevik.R;

import java.util.List;

public final class MediaFolderView {
    public final PickerSession folderSource;
    public final View root;

    public final ViewGroup progressContainer;
    public final RecyclerView folderList;
    public final MediaFolderAdapter folderAdapter;
    public final MediaFolderLoader folderSelector;

    public MediaFolderView(FragmentActivity fragmentActivity, PickerSession mediaFolderSource, EventDispatcher eventDispatcher, View view) {
        this.folderSource = mediaFolderSource;
        this.root = view;
        this.progressContainer = (ViewGroup) view.findViewById(R.id.media_progress_viewgroup);
        this.folderList = (RecyclerView) view.findViewById(R.id.media_folder_recyclerview);
        this.folderAdapter = new MediaFolderAdapter(fragmentActivity, mediaFolderSource, eventDispatcher);
        MediaFolderLoader mediaFolderLoader = new MediaFolderLoader(fragmentActivity);
        this.folderSelector = mediaFolderLoader;

        this.root.setClickable(false);
        RecyclerView recyclerView = this.folderList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.root.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.folderList.setAdapter(this.folderAdapter);
        // The dimensions are read once, in pixels, and copied into the decoration's public fields;
        // the decoration reads those fields again at each getItemOffsets call.
        int dimensionPixelSize = this.root.getResources().getDimensionPixelSize(R.dimen.media_folder_list_first_item_padding_top);
        int dimensionPixelSize2 = this.root.getResources().getDimensionPixelSize(R.dimen.media_folder_list_last_item_padding_top);
        int dimensionPixelSize3 = this.root.getResources().getDimensionPixelSize(R.dimen.media_folder_list_last_item_padding_top);

        SpacingDecoration decoration = new SpacingDecoration();
        decoration.firstPaddingTop = dimensionPixelSize;
        decoration.lastPaddingTop = dimensionPixelSize2;
        decoration.bottomPadding = dimensionPixelSize3;
        this.folderList.addItemDecoration(decoration);
    }

    /**
     * Adds space above the first row and around the last row. All other rows get zero offsets.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int firstPaddingTop;
        public int lastPaddingTop;
        public int bottomPadding;

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            super.getItemOffsets(rect, view, recyclerView, state);
            // With any other adapter type the offsets stay as the superclass set them, which is
            // all zero.
            if (!(recyclerView.getAdapter() instanceof MediaFolderAdapter)) {
                return;
            }
            boolean showExternalRow = ((MediaFolderAdapter) recyclerView.getAdapter()).showExternalRow;
            // For a view that is being removed, the position can be RecyclerView.NO_POSITION (-1).
            // With an item count of 0, that value equals count - 1 and takes the last-row branch.
            int position = recyclerView.getChildAdapterPosition(view);
            int paddingTop;
            int paddingBottom;
            // Position 0 is checked first, so in a one-item list the single row gets only
            // firstPaddingTop and never the last-row spacing.
            if (position == 0) {
                paddingTop = this.firstPaddingTop;
                paddingBottom = 0;
            } else if (position == state.getItemCount() - 1) {
                // When showExternalRow is true, the last row gets lastPaddingTop above it and no
                // bottom space. When it is false, the row gets no top space and bottomPadding
                // below it.
                paddingTop = showExternalRow ? this.lastPaddingTop : 0;
                paddingBottom = showExternalRow ? 0 : this.bottomPadding;
            } else {
                paddingTop = 0;
                paddingBottom = 0;
            }
            rect.set(0, paddingTop, 0, paddingBottom);
        }
    }

    public final class LoadCompleteListener implements MediaFolderLoader.LoadCallback {
        /**
         * Holds the enclosing MediaFolderView instance.
         */
        public final MediaFolderView folderView = MediaFolderView.this;
    }

    /**
     * A null or empty list hides the RecyclerView and a non-empty list shows it. The progress
     * container is hidden in every case.
     */
    public static void showFolders(MediaFolderView mediaFolderView, List list) {
        RecyclerView recyclerView = mediaFolderView.folderList;
        if (list != null && !list.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        mediaFolderView.progressContainer.setVisibility(View.GONE);
        MediaFolderAdapter mediaFolderAdapter = mediaFolderView.folderAdapter;
        // Items are cleared before the new ones are added, so nothing from an earlier call
        // remains; a null list leaves the adapter empty.
        mediaFolderAdapter.items.clear();
        if (list != null) {
            mediaFolderAdapter.items.addAll(list);
        }
        // notifyDataSetChanged rebinds every row, because no finer-grained change is reported.
        mediaFolderAdapter.notifyDataSetChanged();
    }
}
