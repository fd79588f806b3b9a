/*
 * Hides the search keyboard whenever the result list's scroll state changes, including when a
 * scroll starts; scroll offsets are ignored.
 */
package app.location.picker;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
public final class SearchResultScrollListener extends RecyclerView.OnScrollListener {

    public final LocationSearchController controller;

    public SearchResultScrollListener(LocationSearchController locationSearchController) {
        this.controller = locationSearchController;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The result of hideKeyboard is ignored, so a hide that is skipped or fails changes
        // nothing here.
        this.controller.hideKeyboard();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }
}
