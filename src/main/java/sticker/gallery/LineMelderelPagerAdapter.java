/*
 * Builds the pages of the melderel gallery. Each page is a StickerGridRecyclerView whose
 * MelderelAdapter holds MelderelItemRequests for one package. The page for package id "-1" is
 * wrapped together with a TalteTraEmptyView. It also gets a LineMelderelListObserver on
 * recentStickonLiveData, recorded in recentObservers under the returned wrapper. destroyItem
 * receives that same object, so it can both detach the view and unsubscribe the observer. Every
 * grid, even one with no package, reports scrolling through a MelderelScrollListener that holds
 * this adapter.
 */
package sticker.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.sticker.request.MelderelItemRequest;
import app.ui.sticker.MatchParentVerticalLayout;
import app.ui.sticker.TalteTraEmptyView;
import app.ui.sticker.StickerGridRecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import androidx.viewpager.widget.PagerAdapter;
import sticker.GlideStickerRequestHolder;
import sticker.model.MelderelPackage;
import sticker.viewmodel.LineMelderelViewModel;
import sticker.viewmodel.StickerTabState;

/**
 * Pager with one page per melderel package in stickerPackageMap, in the map's value iteration order.
 * getCount and instantiateItem must read the same map to agree.
 */
public final class LineMelderelPagerAdapter extends PagerAdapter {
    /**
     * Owner the recent-page observers are bound to; LiveData drops them on its own once this owner
     * is destroyed, otherwise destroyItem removes them.
     */
    public final LifecycleOwner lifecycleOwner;
    public final LineMelderelViewModel lineMelderelViewModel;
    /**
     * MelderelScrollListener reaches this tab state through the adapter it holds as owner.
     */
    public final StickerTabState stickerLayerViewModel;
    /**
     * Keyed by the page object instantiateItem returned; only "-1" pages get an entry, so lookups
     * for other pages yield null.
     */
    private final Map<Object, LineMelderelListObserver> recentObservers = new HashMap<>();

    /**
     * Each argument goes through Intrinsics.checkNotNullParameter, which throws on null, before it
     * is stored.
     */
    public LineMelderelPagerAdapter(StickerTabState stickerTabState, LineMelderelViewModel lineMelderelViewModel, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(stickerTabState, "stickerLayerViewModel");
        Intrinsics.checkNotNullParameter(lineMelderelViewModel, "lineMelderelViewModel");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.stickerLayerViewModel = stickerTabState;
        this.lineMelderelViewModel = lineMelderelViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Returns 0 while stickerPackageMap holds no value, otherwise the number of packages in it.
     */
    @Override
    public int getCount() {
        Map<String, MelderelPackage> value = this.lineMelderelViewModel.stickerPackageMap.getValue();
        Collection<MelderelPackage> values = value == null ? null : value.values();
        if (values == null) {
            return 0;
        }
        return values.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i2) {
        Collection<MelderelPackage> holders;
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Context context = viewGroup.getContext();
        LineMelderelViewModel lineMelderelViewModel = this.lineMelderelViewModel;
        Map<String, MelderelPackage> value = lineMelderelViewModel.stickerPackageMap.getValue();
        MelderelPackage melderelPackage = null;
        if (value != null && (holders = value.values()) != null) {
            melderelPackage = (MelderelPackage) ns.s_2.b1((Iterable) holders, i2);
        }
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Span count and horizontal padding go in as resource ids, while the tab height is
        // resolved to pixels here from the container's resources.
        StickerGridRecyclerView stickerGridRecyclerView = new StickerGridRecyclerView(context, R.integer.line_melderel_item_list_grid_recycler_view_span_count, R.dimen.line_melderel_item_list_grid_recycler_view_horizontal_padding, viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_type_select_tab_height));
        // The grid fills the pager page in both directions.
        stickerGridRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (melderelPackage != null) {
            Map<String, GlideStickerRequestHolder> melderelMap = melderelPackage.melderelMap;
            ArrayList arrayList = new ArrayList();
            // i3 counts every key, including keys whose holder is null, so indices follow
            // melderelMap positions. Example: keys "a", "b", "c" with no holder for "b" give
            // requests with indices 0 and 2.
            int i3 = 0;
            for (String str : melderelMap.keySet()) {
                GlideStickerRequestHolder glideStickerRequestHolder = melderelMap.get(str);
                MelderelItemRequest melderelItemRequest = glideStickerRequestHolder == null ? null : new MelderelItemRequest(melderelPackage.packageId, melderelPackage.packageVersion, str, i3, glideStickerRequestHolder);
                if (melderelItemRequest != null) {
                    arrayList.add(melderelItemRequest);
                }
                i3++;
            }
            stickerGridRecyclerView.setAdapter(new MelderelAdapter(lineMelderelViewModel, arrayList));
        }
        // Added even when no package was found, so scrolling any grid updates the LINE_MELDEREL
        // tab state.
        stickerGridRecyclerView.addOnScrollListener(new MelderelScrollListener(this));
        stickerGridRecyclerView.setClipToPadding(false);
        stickerGridRecyclerView.setTag(Integer.valueOf(i2));
        // Only a package whose id equals "-1" takes the wrapped branch. A null package compares as
        // null and gets a bare grid.
        if (!Intrinsics.areEqual(melderelPackage == null ? null : melderelPackage.packageId, "-1")) {
            viewGroup.addView(stickerGridRecyclerView);
            // The grid itself is the page object, so isViewFromObject matches it by equality and
            // destroyItem can cast it back to View.
            return stickerGridRecyclerView;
        }
        // The recent-sticons page shows an empty view below the grid while there are no recent sticons
        ViewGroup matchParentVerticalLayout = new MatchParentVerticalLayout(context);
        matchParentVerticalLayout.addView(stickerGridRecyclerView);
        TalteTraEmptyView talteTraEmptyView = new TalteTraEmptyView(context, R.string.gallery_melderel_recent_zeropage);
        matchParentVerticalLayout.addView(talteTraEmptyView);
        viewGroup.addView(matchParentVerticalLayout);
        // The observer is bound to lifecycleOwner. destroyItem removes it together with the page.
        LineMelderelListObserver lineMelderelListObserver = new LineMelderelListObserver(stickerGridRecyclerView, talteTraEmptyView);
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        lineMelderelViewModel.recentStickonLiveData.observe(lifecycleOwner, lineMelderelListObserver);
        // Keyed by the wrapper because the wrapper, not the grid, is what the pager later hands to
        // destroyItem.
        this.recentObservers.put(matchParentVerticalLayout, lineMelderelListObserver);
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
        // remove yields null for every page except a "-1" page, so only that page's observer is
        // taken off recentStickonLiveData.
        LineMelderelListObserver lineMelderelListObserver = this.recentObservers.remove(obj);
        if (lineMelderelListObserver != null) {
            this.lineMelderelViewModel.recentStickonLiveData.removeObserver(lineMelderelListObserver);
        }
    }
}
