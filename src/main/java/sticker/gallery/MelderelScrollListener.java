/*
 * Forwards a melderel grid's scroll state to stickerLayerViewModel under
 * StickerSource.LINE_MELDEREL. It reaches that state through the owning LineMelderelPagerAdapter.
 */
package sticker.gallery;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerSource;

import kotlin.jvm.internal.Intrinsics;
/**
 * Copies the melderel grid's scroll position into the LINE_MELDEREL tab state on every state change
 * and scroll step.
 */
public final class MelderelScrollListener extends RecyclerView.OnScrollListener {
    public final LineMelderelPagerAdapter owner;

    public MelderelScrollListener(LineMelderelPagerAdapter pagerAdapter) {
        this.owner = pagerAdapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Checked whenever the state is not 0, which is RecyclerView.SCROLL_STATE_IDLE. For
        // example, dragging (1) or settling (2) passes true.
        this.owner.stickerLayerViewModel.setTabChecked(StickerSource.LINE_MELDEREL, i2 != 0);
        // True only while the grid sits at its very top, with a vertical offset of 0.
        this.owner.stickerLayerViewModel.setTabEnabled(StickerSource.LINE_MELDEREL, recyclerView.computeVerticalScrollOffset() == 0);
        // canScrollVertically(1) turns false at the bottom, so this passes true once the grid
        // cannot move further down.
        this.owner.stickerLayerViewModel.setTabVisible(StickerSource.LINE_MELDEREL, !recyclerView.canScrollVertically(1));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i2, int i3) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Repeats the top and bottom checks on each scroll step but leaves the checked flag to
        // onScrollStateChanged.
        this.owner.stickerLayerViewModel.setTabEnabled(StickerSource.LINE_MELDEREL, recyclerView.computeVerticalScrollOffset() == 0);
        this.owner.stickerLayerViewModel.setTabVisible(StickerSource.LINE_MELDEREL, !recyclerView.canScrollVertically(1));
    }
}
