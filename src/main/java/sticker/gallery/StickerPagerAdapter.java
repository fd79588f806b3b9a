/*
 * Supplies one ViewPager page per sticker package. Each page is a StickerGridRecyclerView backed
 * by a StickerAdapter for that package's stickers, plus a GalleryScrollListener that writes to the
 * shared tab state. The page count comes from totalStickers, while packageIds decides which
 * position is the recent page and which is the normal page; that choice sets the grid's span count
 * and horizontal padding. The recent page wraps its grid with an empty view and observes the view
 * model's renvaFen LiveData. The adapter keeps that page and its observer so destroyItem can
 * unregister the observer.
 */
package sticker.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.PagerAdapter;

import app.sticker.StickerPackageList;

import app.ui.sticker.MatchParentVerticalLayout;
import app.ui.sticker.TalteTraEmptyView;
import app.ui.sticker.StickerGridRecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.lorlevik.R;

import java.util.ArrayList;

import sticker.viewmodel.GalleryStickerViewModel;
import sticker.viewmodel.StickerTabState;

public final class StickerPagerAdapter extends PagerAdapter {

    public final GalleryStickerViewModel galleryStickerViewModel;

    /**
     * Page positions index both totalStickers and packageIds, so the two lists are expected to
     * line up.
     */
    public final StickerPackageList stickerPackageList;

    /**
     * Passed to every GalleryScrollListener, which reaches it through this adapter.
     */
    public final StickerTabState stickerLayerViewModel;
    public final LifecycleOwner lifecycleOwner;

    /**
     * Set together in instantiateItem for the recent page and cleared together in destroyItem.
     */
    private View recentPage;
    private GalleryStickerObserver recentObserver;

    public StickerPagerAdapter(StickerPackageList stickerPackageList, LifecycleOwner lifecycleOwner, GalleryStickerViewModel galleryStickerViewModel, StickerTabState stickerTabState) {
        Intrinsics.checkNotNullParameter(stickerPackageList, "stickerPackageList");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(galleryStickerViewModel, "galleryStickerViewModel");
        Intrinsics.checkNotNullParameter(stickerTabState, "stickerLayerViewModel");
        this.stickerPackageList = stickerPackageList;
        this.lifecycleOwner = lifecycleOwner;
        this.galleryStickerViewModel = galleryStickerViewModel;
        this.stickerLayerViewModel = stickerTabState;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        viewGroup.removeView((View) obj);
        // The identity check means only destroying the stored recent page removes the observer;
        // other pages are just detached.
        if (obj == this.recentPage && this.recentObserver != null) {
            LiveData renvaFen = this.galleryStickerViewModel.renvaFen;
            renvaFen.removeObserver(this.recentObserver);
            this.recentObserver = null;
            this.recentPage = null;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return this.stickerPackageList.totalStickers.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        int spanCount;
        Intrinsics.checkNotNullParameter(viewGroup, "container");

        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        StickerPackageList stickerPackageList = this.stickerPackageList;
        ArrayList<Integer> arrayList = stickerPackageList.packageIds;
        // indexOf returns -1 when an id is missing, so no position matches and no page gets that
        // layout.
        int indexOf = arrayList.indexOf(Integer.valueOf(stickerPackageList.recentPackageId));
        int indexOf2 = arrayList.indexOf(Integer.valueOf(stickerPackageList.normalPackageId));
        if (position == indexOf) {
            // spanCount and horizontalPadding hold resource ids, not resolved values, and are
            // passed to the grid that way; only the tab height is resolved to pixels here.
            spanCount = R.integer.gallery_recent_sticker_item_list_grid_recycler_view_span_count;
        } else if (position == indexOf2) {
            spanCount = R.integer.gallery_normal_sticker_item_list_grid_recycler_view_span_count;
        } else {
            // Every position other than recent and normal uses the emoji span count. For example,
            // with packageIds [recent, normal, a, b], positions 2 and 3 become emoji grids.
            spanCount = R.integer.gallery_emoji_sticker_item_list_grid_recycler_view_span_count;
        }
        // Only the normal page uses sticker padding; the recent page and emoji pages use emoji
        // padding.
        int horizontalPadding = (position == arrayList.indexOf(Integer.valueOf(stickerPackageList.normalPackageId))) ? R.dimen.gallery_sticker_item_list_grid_recycler_view_horizontal_padding : R.dimen.gallery_emoji_item_list_grid_recycler_view_horizontal_padding;
        StickerGridRecyclerView stickerGridRecyclerView = new StickerGridRecyclerView(context, spanCount, horizontalPadding, context.getResources().getDimensionPixelSize(R.dimen.sticker_type_select_tab_height));
        stickerGridRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With clipToPadding off, items stay visible inside the padding while scrolling.
        stickerGridRecyclerView.setClipToPadding(false);
        GalleryStickerViewModel galleryStickerViewModel = this.galleryStickerViewModel;
        Object obj = stickerPackageList.totalStickers.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "totalStickers[index]");
        // The page position becomes the adapter's packageIndex, which is what selectedPackageIndex
        // is compared against for load priority.
        stickerGridRecyclerView.setAdapter(new StickerAdapter((ArrayList) obj, galleryStickerViewModel, position));
        stickerGridRecyclerView.addOnScrollListener(new GalleryScrollListener(this));
        stickerGridRecyclerView.setTag(Integer.valueOf(position));
        stickerGridRecyclerView.setVisibility(View.VISIBLE);
        // For every page except the recent one, the grid itself is both the added view and the
        // returned page object.
        if (position != arrayList.indexOf(Integer.valueOf(stickerPackageList.recentPackageId))) {
            viewGroup.addView(stickerGridRecyclerView);
            return stickerGridRecyclerView;
        }
        // The recent page also shows an empty view when there are no recent stickers.
        MatchParentVerticalLayout matchParentVerticalLayout = new MatchParentVerticalLayout(context);
        matchParentVerticalLayout.addView(stickerGridRecyclerView);
        TalteTraEmptyView talteTraEmptyView = new TalteTraEmptyView(context, R.string.gallery_basic_recent_zeropage);
        matchParentVerticalLayout.addView(talteTraEmptyView);
        viewGroup.addView(matchParentVerticalLayout);
        LiveData renvaFen = galleryStickerViewModel.renvaFen;
        GalleryStickerObserver observer = new GalleryStickerObserver(stickerGridRecyclerView, 0, talteTraEmptyView);
        // The observer is bound to the adapter's lifecycleOwner, not to the page. Each
        // instantiation of the recent page registers a new one, removed again in destroyItem.
        renvaFen.observe(this.lifecycleOwner, observer);
        // The wrapper, not the grid, is stored and returned, because destroyItem receives the
        // returned object and compares it with recentPage.
        this.recentPage = matchParentVerticalLayout;
        this.recentObserver = observer;
        return matchParentVerticalLayout;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "object");
        // Each page object is its own view, so a page matches a view only when the two are the
        // same object.
        return Intrinsics.areEqual(view, obj);
    }
}
