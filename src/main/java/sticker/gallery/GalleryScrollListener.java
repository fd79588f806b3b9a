/*
 * Mirrors the scroll position of one gallery sticker grid into the shared tab state owned by the
 * pager adapter, always under the GALLERY_STICKER source. Each scroll-state change and each scroll
 * step checks again whether the grid sits at its top and whether it can still move down, and
 * writes both flags. Only scroll-state changes also write whether a scroll is in progress.
 */
package sticker.gallery;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerSource;

import kotlin.jvm.internal.Intrinsics;

import sticker.viewmodel.StickerTabState;

public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final StickerPagerAdapter owner;

    public GalleryScrollListener(StickerPagerAdapter stickerPagerAdapter) {
        this.owner = stickerPagerAdapter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        StickerPagerAdapter stickerPagerAdapter = this.owner;
        StickerTabState stickerTabState = stickerPagerAdapter.stickerLayerViewModel;
        // A newState of 0 is RecyclerView's idle state, so the tab is checked while the grid is
        // dragged or settling and unchecked once it stops.
        stickerTabState.setTabChecked(StickerSource.GALLERY_STICKER, newState != 0);
        boolean atTop = recyclerView.computeVerticalScrollOffset() == 0;
        stickerPagerAdapter.stickerLayerViewModel.setTabEnabled(StickerSource.GALLERY_STICKER, atTop);
        // canScrollVertically(1) asks about downward scrolling, so atBottom is true when the last
        // row is fully shown, including when the content is shorter than the grid.
        boolean atBottom = !recyclerView.canScrollVertically(1);
        stickerPagerAdapter.stickerLayerViewModel.setTabVisible(StickerSource.GALLERY_STICKER, atBottom);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // This repeats the edge checks on every scroll step but leaves the checked flag alone, so
        // that flag changes only on state transitions.
        boolean atTop = recyclerView.computeVerticalScrollOffset() == 0;
        StickerPagerAdapter owner = this.owner;
        StickerTabState stickerTabState = owner.stickerLayerViewModel;
        stickerTabState.setTabEnabled(StickerSource.GALLERY_STICKER, atTop);
        boolean atBottom = !recyclerView.canScrollVertically(1);
        StickerTabState stickerTabState2 = owner.stickerLayerViewModel;
        stickerTabState2.setTabVisible(StickerSource.GALLERY_STICKER, atBottom);
    }
}
