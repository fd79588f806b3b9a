/*
 * Tracks scroll edges for one package page of the LINE_STICKER grid and writes them to the shared
 * tab state. Each listener is bound to one package id. It writes only while that id equals the
 * view model's selected package id, so scrolling on pages of other packages never changes the tab
 * flags. Both callbacks share this gate. Only onScrollStateChanged sets the checked flag.
 */
package sticker.gallery;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerSource;

import kotlin.jvm.internal.Intrinsics;

import sticker.viewmodel.StickerTabState;

public final class LineStickerScrollListener extends RecyclerView.OnScrollListener {
    public final LineStickerPagerAdapter owner;
    /**
     * Package id of the page this listener is attached to, compared by value with the selected id
     * on every callback.
     */
    public final long stickerPackageId;

    public LineStickerScrollListener(LineStickerPagerAdapter lineStickerPagerAdapter, long packageId) {
        this.owner = lineStickerPagerAdapter;
        this.stickerPackageId = packageId;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LineStickerPagerAdapter lineStickerPagerAdapter = this.owner;
        Long selectedPackageId = lineStickerPagerAdapter.lineStickerViewModel.selectedPackageId.getValue();
        long packageId = this.stickerPackageId;
        // Only the page of the selected package updates the tab state.
        if (selectedPackageId != null && selectedPackageId.longValue() == packageId) {
            StickerTabState stickerTabState = lineStickerPagerAdapter.stickerLayerViewModel;
            // A non-idle state (anything but 0) marks the tab checked, and returning to idle
            // unchecks it.
            stickerTabState.setTabChecked(StickerSource.LINE_STICKER, newState != 0);
            boolean atTop = recyclerView.computeVerticalScrollOffset() == 0;
            stickerTabState.setTabEnabled(StickerSource.LINE_STICKER, atTop);
            // False from canScrollVertically(1) means nothing is left below, so the tab is made
            // visible at the bottom edge.
            boolean atBottom = !recyclerView.canScrollVertically(1);
            stickerTabState.setTabVisible(StickerSource.LINE_STICKER, atBottom);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LineStickerPagerAdapter lineStickerPagerAdapter = this.owner;
        Long selectedPackageId = lineStickerPagerAdapter.lineStickerViewModel.selectedPackageId.getValue();
        long packageId = this.stickerPackageId;
        // When no package is selected the value is null and this callback writes nothing.
        if (selectedPackageId != null && selectedPackageId.longValue() == packageId) {
            boolean atTop = recyclerView.computeVerticalScrollOffset() == 0;
            StickerTabState stickerTabState = lineStickerPagerAdapter.stickerLayerViewModel;
            stickerTabState.setTabEnabled(StickerSource.LINE_STICKER, atTop);
            boolean atBottom = !recyclerView.canScrollVertically(1);
            stickerTabState.setTabVisible(StickerSource.LINE_STICKER, atBottom);
        }
    }
}
