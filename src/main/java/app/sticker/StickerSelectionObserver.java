/*
 * On each non-null value, unless the view model's selected package id is -2, finds that id's index
 * among the package map's keys. For a non-negative index it calls the tab adapter's f and the
 * RecyclerView's c0 with it, sets the pager's v0 to false and calls the pager's v. When the
 * selected id is -2, it posts LINE_STICKER to the layer view model's tabChangeEvent instead.
 */
package app.sticker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;
import java.util.Set;

import sticker.viewmodel.LineStickerViewModel;

/** Handles sticker package selection and scrolls to selected tab */
public final class StickerSelectionObserver<T> implements androidx.lifecycle.Observer {
    public final LineStickerBinder host;

    public StickerSelectionObserver(LineStickerBinder host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object packageId) {
        if (packageId != null) {
            ((Number) packageId).longValue();
            
            // The observed value is only unboxed as a Number, which throws ClassCastException for
            // any other type; the lookup below reads selectedPackageId from the view model, not
            // this value.
            LineStickerViewModel lineStickerViewModel = this.host.lineStickerViewModel;
            Long currentSelectedId = lineStickerViewModel.selectedPackageId.getValue();
            
            // -2 marks the recent sticker tab
            if (currentSelectedId == null || currentSelectedId.longValue() != -2L) {
                Map packageMap = lineStickerViewModel.packageMap.getValue();
                Number position = null;
                Set packageIds;
                Number packageIndex;
                if (packageMap != null && (packageIds = packageMap.keySet()) != null) {
                    packageIndex = ns.s_2.j1((Iterable) packageIds,
                        lineStickerViewModel.selectedPackageId.getValue());
                } else {
                    packageIndex = null;
                }
                
                // A null map, a null index or a negative index leaves the tabs and the pager
                // unchanged.
                if (packageIndex != null) {
                    if (packageIndex.intValue() >= 0) {
                        position = packageIndex;
                    }
                    if (position != null) {
                        int foundIndex = position.intValue();
                        RecyclerView recyclerView = this.host.recyclerView;
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.f(foundIndex);
                        }
                        
                        recyclerView.c0(foundIndex);
                        ViewPager viewPager = this.host.viewPager;
                        viewPager.v0 = false;
                        viewPager.v(foundIndex, 0, true, false);
                    }
                }
            } else {
                StickerSource stickerSource = StickerSource.LINE_STICKER;
                // postValue delivers the event through the main thread, so tabChangeEvent
                // observers run after this callback returns.
                this.host.layerViewModel.tabChangeEvent.postValue(stickerSource);
            }
        }
    }
}
