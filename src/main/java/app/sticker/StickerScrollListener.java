package app.sticker;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
public final class StickerScrollListener extends RecyclerView.r_2 {

    public final GalleryStickerBinder host;

    public StickerScrollListener(GalleryStickerBinder host) {
        this.host = host;
    }

    @Override
    public final void a(int state, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Any nonzero state counts as scrolling; only state 0 clears the flag for GALLERY_STICKER.
        host.layerViewModel.setTabChecked(StickerSource.GALLERY_STICKER, state != 0);
    }
}
