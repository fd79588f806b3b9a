/*
 * Reacts to a Long id. Unless the current selected package id is -2, it looks the id up among the
 * package map's keys and, for a non-negative index, passes that index to the tab adapter's f and
 * to the host's resetScroll. When the selected id is -2, it stores the new id as the selected
 * package id instead.
 */
package app.sticker;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.Set;

import sticker.viewmodel.LineStickerViewModel;

/** Handles sticker package changes and scrolls to selected tab */
public final class StickerIdObserver<T> implements androidx.lifecycle.Observer {
    public final LineStickerBinder host;

    public StickerIdObserver(LineStickerBinder host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object stickerId) {
        if (stickerId != null) {
            // A value that is not a Long throws ClassCastException on this unboxing.
            long selectedStickerId = (Long) stickerId;
            
            LineStickerViewModel lineStickerViewModel = this.host.lineStickerViewModel;
            // A null selected id takes the lookup branch, since only an exact -2 leads to the
            // write below.
            Long currentSelectedId = lineStickerViewModel.selectedPackageId.getValue();
            
            // -2 marks the recent sticker tab
            if (currentSelectedId == null || currentSelectedId.longValue() != -2L) {
                Map packageMap = lineStickerViewModel.packageMap.getValue();
                Number position = null;
                Set packageIds;
                Number packageIndex;
                if (packageMap != null && (packageIds = packageMap.keySet()) != null) {
                    packageIndex = ns.s_2.j1((Iterable) packageIds, selectedStickerId);
                } else {
                    packageIndex = null;
                }
                
                // Example: a null map, a null index or -1 changes nothing; index 3 goes to
                // adapter.f(3) and then to resetScroll(3).
                if (packageIndex != null) {
                    if (packageIndex.intValue() >= 0) {
                        position = packageIndex;
                    }
                    if (position != null) {
                        int foundIndex = position.intValue();
                        RecyclerView.Adapter adapter = this.host.recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.f(foundIndex);
                        }
                        
                        this.host.resetScroll(foundIndex);
                    }
                }
            } else {
                lineStickerViewModel.setSelectedPackageId(selectedStickerId);
            }
        }
    }
}
