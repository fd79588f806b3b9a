/*
 * ViewPager listener that acts only when a page is selected. It records the position in the
 * gallery sticker view model. When the page view tagged with that position is a RecyclerView, it
 * also sets the gallery tab's checked, enabled and visible flags from that list's scroll state.
 * The scroll callbacks do nothing.
 */
package app.sticker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sticker.viewmodel.StickerTabState;

public final class StickerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GalleryStickerBinder host;
    public final StickerTabState tabState;

    public StickerPageChangeListener(GalleryStickerBinder binder, StickerTabState state) {
        super();
        host = binder;
        tabState = state;
    }

    @Override
    public final void onPageSelected(final int position) {
        GalleryStickerBinder binder = this.host;
        StickerTabState tabState = StickerPageChangeListener.this.tabState;

        binder.galleryStickerViewModel.updateSelectedPackageIndex(position);
        // The page is looked up by a tag equal to the boxed position. When no view matches, or the
        // view is not a RecyclerView, the tab flags stay as they were.
        View pageView = binder.viewPager.findViewWithTag(position);
        if (pageView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) pageView;
            // The tab is checked while the list is moving, enabled only when the list is scrolled
            // to the very top (offset 0), and visible while the list can still scroll down
            // (direction 1).
            tabState.setTabChecked(StickerSource.GALLERY_STICKER, recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
            tabState.setTabEnabled(StickerSource.GALLERY_STICKER, recyclerView.computeVerticalScrollOffset() == 0);
            tabState.setTabVisible(StickerSource.GALLERY_STICKER, pageView.canScrollVertically(1));
        }
    }

    @Override
    public final void onPageScrollStateChanged(int param1Int) {}

    @Override
    public final void onPageScrolled(int position, float param1Float, int param1Int) {}
}
