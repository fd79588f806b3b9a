/*
 * Builds the pages of the sticker gallery from the key set of lineStickerViewModel.packageMap.
 * Each page is a StickerGridRecyclerView whose LineStickerAdapter gets StickerItemRequests for one
 * package, requestManager, and the tab selected at creation time. The page for package id -1 is
 * wrapped with a TalteTraEmptyView. It gets a LineStickerListObserver on renvaFen, which is stored
 * in recentObservers under the returned wrapper until destroyItem removes both the view and the
 * observer. Grids with a resolved package id report scrolling through a LineStickerScrollListener
 * that carries that id.
 */
package sticker.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.sticker.request.StickerItemRequest;
import app.ui.sticker.MatchParentVerticalLayout;
import app.ui.sticker.TalteTraEmptyView;
import app.ui.sticker.StickerGridRecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.RequestManager;
import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import java.util.Collections;
import androidx.viewpager.widget.PagerAdapter;
import sticker.GlideStickerRequestHolder;
import sticker.model.LineStickerPackage;
import sticker.viewmodel.LineStickerViewModel;
import sticker.viewmodel.StickerTabState;

public final class LineStickerPagerAdapter extends PagerAdapter {
    public final LifecycleOwner lifecycleOwner;
    public final LineStickerViewModel lineStickerViewModel;
    /**
     * Glide manager handed to each page's LineStickerAdapter.
     */
    public final RequestManager requestManager;
    /**
     * Its selectedTab value is read once, when a page is built, and passed to that page's adapter.
     */
    public final StickerTabState stickerLayerViewModel;
    /**
     * Holds one entry per live -1 page, keyed by the wrapper returned from instantiateItem.
     */
    private final Map<Object, LineStickerListObserver> recentObservers = new HashMap<>();

    /**
     * All four arguments are null-checked with Intrinsics before being stored.
     */
    public LineStickerPagerAdapter(StickerTabState stickerTabState, LineStickerViewModel lineStickerViewModel, LifecycleOwner lifecycleOwner, RequestManager requestManager) {
        Intrinsics.checkNotNullParameter(stickerTabState, "stickerLayerViewModel");
        Intrinsics.checkNotNullParameter(lineStickerViewModel, "lineStickerViewModel");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        this.stickerLayerViewModel = stickerTabState;
        this.lineStickerViewModel = lineStickerViewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.requestManager = requestManager;
    }

    /**
     * Zero while packageMap has no value, otherwise one page per map entry.
     */
    @Override
    public int getCount() {
        Map<Long, LineStickerPackage> holders;
        Collection<LineStickerPackage> collection;
        Map<Long, LineStickerPackage> value = this.lineStickerViewModel.packageMap.getValue();
        if (value == null || (holders = value) == null || (collection = holders.values()) == null) {
            return 0;
        }
        return collection.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i2) {
        Set<Long> keySet;
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Context context = viewGroup.getContext();
        LineStickerViewModel lineStickerViewModel = this.lineStickerViewModel;
        Map<Long, LineStickerPackage> value = lineStickerViewModel.packageMap.getValue();
        Long l2 = null;
        if (!(value == null || (keySet = value.keySet()) == null)) {
            l2 = (Long) ns.s_2.b1((Iterable) keySet, i2);
        }
        Intrinsics.checkNotNullExpressionValue(context, "context");
        StickerGridRecyclerView stickerGridRecyclerView = new StickerGridRecyclerView(context, R.integer.line_sticker_item_list_grid_recycler_view_span_count, R.dimen.line_sticker_item_list_grid_recycler_view_horizontal_padding, viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_type_select_tab_height));
        stickerGridRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // j2 starts at 2 and becomes 1 only for package id -1, and 1 selects the wrapped page.
        // Example: id 5 leaves j2 at 2 and returns the bare grid, while id -1 sets it to 1.
        long j2 = 2;
        if (l2 != null) {
            final long longValue = l2.longValue();
            Map<Long, LineStickerPackage> value2 = lineStickerViewModel.packageMap.getValue();
            LineStickerPackage lineStickerPackage = null;
            if (value2 != null) {
                Long valueOf = Long.valueOf(longValue);
                lineStickerPackage = value2.get(valueOf);
            }
            Map stickerMap = lineStickerPackage == null ? null : lineStickerPackage.stickerMap;
            if (stickerMap == null) {
                // When the second read misses, the empty map makes the loop add nothing and the
                // page gets an empty adapter.
                stickerMap = Collections.emptyMap();
            }
            ArrayList arrayList = new ArrayList();
            // Counts every key, including keys with no holder, so request indices follow
            // stickerMap positions. Example: keys 10, 11, 12 with no holder for 11 give indices 0
            // and 2.
            int i3 = 0;
            for (Object key : stickerMap.keySet()) {
                long longValue2 = ((Number) key).longValue();
                GlideStickerRequestHolder glideStickerRequestHolder = (GlideStickerRequestHolder) stickerMap.get(Long.valueOf(longValue2));
                // The sticker id is passed as the key's decimal text, so key 42 becomes "42".
                StickerItemRequest stickerItemRequest = glideStickerRequestHolder == null ? null : new StickerItemRequest(longValue, String.valueOf(longValue2), i3, glideStickerRequestHolder);
                if (stickerItemRequest != null) {
                    arrayList.add(stickerItemRequest);
                }
                i3++;
            }
            stickerGridRecyclerView.setAdapter(new LineStickerAdapter(lineStickerViewModel, this.requestManager, arrayList, this.stickerLayerViewModel.selectedTab.getValue()));
            // The listener is tied to the package id captured in longValue.
            stickerGridRecyclerView.addOnScrollListener(new LineStickerScrollListener(this, longValue));
        }
        stickerGridRecyclerView.setClipToPadding(false);
        stickerGridRecyclerView.setTag(Integer.valueOf(i2));
        if (l2 != null && l2.longValue() == -1) {
            j2 = 1;
        }
        if (j2 != 1) {
            // Every page other than -1, including one with no id, is the bare grid itself.
            viewGroup.addView(stickerGridRecyclerView);
            return stickerGridRecyclerView;
        }
        // The recent-stickers page shows an empty view below the grid while there are no recent stickers
        ViewGroup matchParentVerticalLayout = new MatchParentVerticalLayout(context);
        matchParentVerticalLayout.addView(stickerGridRecyclerView);
        TalteTraEmptyView talteTraEmptyView = new TalteTraEmptyView(context, R.string.gallery_sticker_recent_zeropage);
        matchParentVerticalLayout.addView(talteTraEmptyView);
        viewGroup.addView(matchParentVerticalLayout);
        // The observer is bound to lifecycleOwner, not to the page. destroyItem removes it
        // together with the view.
        LineStickerListObserver lineStickerListObserver = new LineStickerListObserver(stickerGridRecyclerView, talteTraEmptyView);
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        lineStickerViewModel.renvaFen.observe(lifecycleOwner, lineStickerListObserver);
        // Keyed by the wrapper, since that is the object destroyItem will later receive.
        this.recentObservers.put(matchParentVerticalLayout, lineStickerListObserver);
        return matchParentVerticalLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "object");
        return Intrinsics.areEqual(view, obj);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i2, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        // The cast holds because instantiateItem only returns views.
        viewGroup.removeView((View) obj);
        // Pages other than -1 have no entry, so only the recent page unsubscribes from renvaFen.
        LineStickerListObserver lineStickerListObserver = this.recentObservers.remove(obj);
        if (lineStickerListObserver != null) {
            this.lineStickerViewModel.renvaFen.removeObserver(lineStickerListObserver);
        }
    }

}
