/*
 * Marks the gallery sticker tab as checked in the layer view model while the observed list is
 * scrolling.
 */
package app.sticker;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
public final class StickerScrollListener extends RecyclerView.OnScrollListener {

    public final GalleryStickerBinder host;

    public StickerScrollListener(GalleryStickerBinder host) {
        this.host = host;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // State 0 is SCROLL_STATE_IDLE, so dragging or settling sets true and idle sets false.
        host.stickerLayerViewModel.setTabChecked(StickerSource.GALLERY_STICKER, state != 0);
    }
}
