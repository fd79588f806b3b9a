/*
 * RecyclerView laid out as a grid whose column count and side padding come from resource ids given
 * at construction. Both values are read once in the constructor and read again from the same ids
 * on each configuration change. This lets resources that vary by configuration, such as
 * orientation, change the span count and padding without rebuilding the view. Bottom padding is
 * read only once and reused unchanged.
 */
package com.linecorp.line.media.picker.fragment.sticker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.line.media.DimenRes;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressLint({"ViewConstructor"})
public final class GridRecyclerView extends RecyclerView {
    // Read once from a fixed dimension and reapplied unchanged on every configuration change.
    private final int bottomPadding;
    // Resource ids are kept rather than their values, so onConfigurationChanged can resolve them
    // again.
    private final int columnsResId;
    private final int paddingResId;

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int columnsResId, int paddingResId) {
        super(context, attrs, defStyleAttr);
        this.columnsResId = columnsResId;
        this.paddingResId = paddingResId;
        this.bottomPadding = context.getResources().getDimensionPixelSize(DimenRes.grid_bottom_padding);
        int columns = context.getResources().getInteger(this.columnsResId);
        this.setLayoutManager(new GridLayoutManager(context, columns));
        int padding = context.getResources().getDimensionPixelSize(this.paddingResId);
        // No top padding; equal left and right padding come from the padding resource.
        this.setPadding(padding, 0, padding, this.bottomPadding);
    }

    /** Kotlin default-arguments bridge: bits 2 and 4 of the mask select defaults for attrs and defStyleAttr. */
    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int columnsResId, int paddingResId, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, columnsResId, paddingResId);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Updates happen only for a non-null configuration.
        if (newConfig != null) {
            RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
            // If the layout manager has been replaced with one that is not a GridLayoutManager,
            // neither span count nor padding is updated.
            GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
            if (gridLayoutManager != null) {
                Context context = this.getContext();
                int columns = context.getResources().getInteger(this.columnsResId);
                Context context2 = this.getContext();
                int padding = context2.getResources().getDimensionPixelSize(this.paddingResId);
                // Updating the span count in place keeps the existing layout manager and adapter.
                gridLayoutManager.setSpanCount(columns);
                this.setPadding(padding, 0, padding, this.bottomPadding);
            }
        }
    }
}
