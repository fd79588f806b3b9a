package app.sticker;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class StickerScrollListener3 extends RecyclerView.OnScrollListener {
    public final LineMelderelBinder owner;

    public StickerScrollListener3(LineMelderelBinder lineMelderelBinder) {
        this.owner = lineMelderelBinder;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        StickerSource stickerSource = StickerSource.LINE_MELDEREL;
        // State 0 is idle. The melderel tab is marked selected while the list moves and cleared once
        // it stops.
        this.owner.stickerLayerViewModel.setTabSelected(stickerSource, !(newState == 0));
    }
}
