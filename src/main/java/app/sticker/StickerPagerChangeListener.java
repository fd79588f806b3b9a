/*
 * Page-change listener for the melderel pager. When a page is selected, it marks the package that
 * ns.s_2.c1 returns for that page index as selected. If the page view tagged with the index is a
 * RecyclerView, it then sets three melderel tab flags from that list's scroll state. Scroll
 * progress and scroll-state changes are ignored.
 */
package app.sticker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Collection;
import java.util.Map;

import sticker.model.MelderelPackage;

public final class StickerPagerChangeListener implements ViewPager.OnPageChangeListener {
    public final LineMelderelBinder owner;

    public StickerPagerChangeListener(LineMelderelBinder lineMelderelBinder) {
        this.owner = lineMelderelBinder;
    }

    @Override
    public final void onPageScrolled(int position, float f, int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        Collection collection;
        LineMelderelBinder binder = this.owner;
        Map map = (Map) binder.lineMelderelViewModel.stickerPackageMap.getValue();
        if (!(map == null || (collection = map.values()) == null)) {
            // ns.s_2.c1 gets the map's values and the page index. A null result selects nothing,
            // but the tab flags are still updated.
            MelderelPackage melderelPackage = (MelderelPackage) ns.s_2.c1((Iterable) collection, i);
            if (melderelPackage != null) {
                binder.lineMelderelViewModel.setSelectedPackage(melderelPackage.packageVersion, melderelPackage.packageId);
            }
        }
        // Pages are found by a tag equal to their integer position. A missing page or one that is
        // not a RecyclerView skips the tab updates.
        View view = binder.viewPager.findViewWithTag(Integer.valueOf(i));
        if (!(view instanceof RecyclerView)) {
            view = null;
        }
        View page = view;
        if (page != null && (view instanceof RecyclerView)) {
            RecyclerView recyclerView = (RecyclerView) page;
            // Checked while the list is not idle, enabled when it is at the top, and visible when
            // it can still scroll down.
            binder.stickerLayerViewModel.setTabChecked(StickerSource.LINE_MELDEREL, !(recyclerView.getScrollState() == 0));
            binder.stickerLayerViewModel.setTabEnabled(StickerSource.LINE_MELDEREL, recyclerView.computeVerticalScrollOffset() == 0);
            binder.stickerLayerViewModel.setTabVisible(StickerSource.LINE_MELDEREL, page.canScrollVertically(1));
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
