/*
 * Mirrors the LINE sticker list's scroll state onto the sticker tab view model: the LINE_STICKER
 * tab is selected while the list is dragging or settling.
 */
package app.sticker;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/** Reports `RecyclerView` scroll state changes of the LINE sticker list */
public final class LineStickerScrollListener extends RecyclerView.OnScrollListener {
    public final LineStickerBinder host;

    public LineStickerScrollListener(LineStickerBinder host) {
        super();
        this.host = host;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        StickerSource stickerSource = StickerSource.LINE_STICKER;
        // Any state other than 0, RecyclerView.SCROLL_STATE_IDLE, counts as pressed.
        boolean isPressed = (newState != 0);
        this.host.stickerLayerViewModel.setTabSelected(stickerSource, isPressed);
    }
}
