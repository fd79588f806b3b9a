/*
 * When a ViewPager page is selected, records that page's package as the selected package and
 * copies the page list's scroll state into the host's stickerLayerViewModel. The scrolled and
 * scroll-state callbacks do nothing.
 */
package app.sticker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Collection;
import java.util.Map;

import sticker.model.LineStickerPackage;

/** Handles `ViewPager` page changes for sticker package selection */
public final class LineStickerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LineStickerBinder host;

    public LineStickerPageChangeListener(LineStickerBinder host) {
        this.host = host;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        // The selected id changes only when the map, its values and the package that ns.s_2.c1
        // returns for this position are all non-null; otherwise the previous selection stays.
        Map packageMap = this.host.lineStickerViewModel.packageMap.getValue();
        if (packageMap != null) {
            Collection values = packageMap.values();
            if (values != null) {
                LineStickerPackage stickerPackage = 
                    (LineStickerPackage) ns.s_2.c1((Iterable) values, position);
                if (stickerPackage != null) {
                    this.host.lineStickerViewModel.setSelectedPackageId(stickerPackage.packageId);
                }
            }
        }
        
        // Pages are found by a tag equal to the boxed position, so a page that is untagged or not
        // yet created skips the tab update.
        View pageView = this.host.viewPager.findViewWithTag(Integer.valueOf(position));
        if (pageView != null) {
            RecyclerView recyclerView = pageView instanceof RecyclerView ? (RecyclerView) pageView : null;
            if (recyclerView != null && pageView instanceof RecyclerView) {
                StickerSource stickerSource = StickerSource.LINE_STICKER;
                // The tab is checked while the list is not idle, enabled when the list is scrolled
                // to the very top, and visible while it can still scroll down.
                this.host.stickerLayerViewModel.setTabChecked(stickerSource, ((RecyclerView) pageView).getScrollState() != 0);
                boolean atTop = (((RecyclerView) pageView).computeVerticalScrollOffset() == 0);
                this.host.stickerLayerViewModel.setTabEnabled(stickerSource, atTop);
                this.host.stickerLayerViewModel.setTabVisible(stickerSource, pageView.canScrollVertically(1));
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}
}
