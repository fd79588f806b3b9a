/*
 * An observer that aligns the melderel package list with the pager's current page, reading the
 * pager, list and view model from a shared LineMelderelBinder.
 */
package app.sticker;

import androidx.lifecycle.Observer;

import java.util.Map;

import stickerdata.StickerPackageEntry;

/**
 * When the observed value changes, re-syncs the melderel package list and scroll to the pager's
 * current page.
 */
public final class StickerPageObserver<T> implements Observer {
    public final LineMelderelBinder state;

    public StickerPageObserver(LineMelderelBinder lineMelderelBinder) {
        this.state = lineMelderelBinder;
    }

    @Override
    public final void onChanged(Object o) {
        // Null values are ignored. Any non-null value triggers a re-sync, whatever it holds.
        if (o != null) {
            LineMelderelBinder lineMelderelBinder = this.state;
            Map<String, StickerPackageEntry> map = lineMelderelBinder.lineMelderelViewModel.stickerPackageMap.getValue();
            // The re-sync is skipped while the package map is null or empty, so nothing moves
            // before packages exist.
            if (!(map == null || map.isEmpty())) {
                int currentItem = lineMelderelBinder.viewPager.getCurrentItem();
                // c0 and then resetScroll are both given the same current page index.
                lineMelderelBinder.recyclerView.c0(currentItem);
                lineMelderelBinder.resetScroll(currentItem);
            }
        }
    }
}
