/*
 * Sticker grid list that takes its column count and side padding from resources and re-reads them
 * after a configuration change, so both can vary with orientation or screen size. Top padding
 * stays 0, and bottom padding keeps the pixel value given at construction.
 */
package app.ui.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The view has only a code constructor without an AttributeSet, which this suppression permits, so
 * it cannot be inflated from XML.
 */
@SuppressLint({"ViewConstructor"})
public final class StickerGridRecyclerView extends RecyclerView {
    public final int bottomPadding;
    // Resource ids, not resolved values, are kept so that updateGridLayout can resolve them again
    // for the new configuration.
    public final int columnsResId;
    public final int paddingResId;
    public final int topPadding;

    public StickerGridRecyclerView(Context context, int columnsResId, int paddingResId, int bottomPadding) {
        super(context, null, 0);
        this.columnsResId = columnsResId;
        this.paddingResId = paddingResId;
        this.topPadding = 0;
        this.bottomPadding = bottomPadding;
        int numColumn = context.getResources().getInteger(columnsResId);
        int gridPadding = context.getResources().getDimensionPixelSize(paddingResId);
        setLayoutManager(new GridLayoutManager(context, numColumn));
        setPadding(gridPadding, 0, gridPadding, bottomPadding);
        // 2 is View.OVER_SCROLL_NEVER, so no overscroll effect is shown.
        setOverScrollMode(2);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig != null) {
            updateGridLayout();
        }
    }

    // Re-reads the column count and padding resources for the current configuration.
    public final void updateGridLayout() {
        GridLayoutManager layoutManager;
        RecyclerView.LayoutManager layoutManager2 = getLayoutManager();
        // If the layout manager is not a GridLayoutManager, the update is skipped entirely.
        if (layoutManager2 instanceof GridLayoutManager) {
            layoutManager = (GridLayoutManager) layoutManager2;
        } else {
            layoutManager = null;
        }
        if (layoutManager != null) {
            // For example, if the column resource gives 4 in portrait and 6 in landscape, rotating
            // the device changes the span count from 4 to 6.
            int numColumn = getContext().getResources().getInteger(this.columnsResId);
            int gridPadding = getContext().getResources().getDimensionPixelSize(this.paddingResId);
            layoutManager.setSpanCount(numColumn);
            setPadding(gridPadding, this.topPadding, gridPadding, this.bottomPadding);
        }
    }
}
