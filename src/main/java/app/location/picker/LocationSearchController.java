/*
 * Drives a location search screen. It binds the search box, result list, enable-location-service
 * panel, logo and progress views from one base view, and forwards user actions to a
 * SearchCallbacks owner. Typing two or more characters schedules a delayed ActionTask on a
 * main-thread Handler, the IME search action submits the text at once, and any scroll state change
 * hides the keyboard. The result adapter builds its rows from the items list plus the current
 * search text. Events reach the owner only after callbacks is assigned; until then clicks and
 * submissions only change local state.
 */
package app.location.picker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActionTask;
import app.valrarel.MaskingClickListener;
import app.aldatro.MediaUtils;
import app.search.GalleryPlaceSearchInfo;
import app.tooltip2.ClickHandler;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.picker.fragment.location.ClearableEditText;
import com.linecorp.lorlevik.R;

import java.util.List;

import kotlin.collections.EmptyList;

public final class LocationSearchController {

    public final RelativeLayout progressLayout;

    /**
     * Bound to the main looper, so tasks posted by the text watcher run on the UI thread whichever
     * thread posts them.
     */
    public final Handler handler;

    /**
     * Needed to hide the keyboard; hideKeyboard returns false when it is null.
     */
    public final Activity activity;

    public final ClearableEditText searchEdit;

    public final RecyclerView recyclerView;

    public final LinearLayout searchResultView;

    public final LinearLayout enableLocationServiceLayout;

    public final RelativeLayout logoLayout;

    /**
     * Created once in the constructor; SearchTextWatcher calls notifyDataSetChanged on it at every
     * text change, so the extra row follows the typed text.
     */
    public final SearchResultAdapter recyclerAdapter;
    /**
     * The delayed task currently posted to handler, or null; it is read and replaced only inside
     * synchronized(this) blocks, so a cancel cannot interleave with a new post.
     */
    public ActionTask pendingSearch;

    /**
     * Owner that receives search, selection and enable-service events; it stays null until
     * assigned, and every caller checks it for null first.
     */
    public SearchCallbacks callbacks;
    /**
     * Set true by the current-location button and by the IME search action; this class never
     * clears it.
     */
    public boolean searchRequested;

    public int state = 0;
    /**
     * Root view in which the constructor looks up every child view.
     */
    public final View baseView;

    /**
     * Events forwarded to the owner include a submitted search term, the enable-location-service
     * click, and a chosen location with a flag telling whether it came from the current position.
     */
    public interface SearchCallbacks {
        void onSearchSubmitted(String term);

        void onEnableLocationServiceClicked();

        void onLocationSelected(String term, boolean isCurrentLocation);

        void onSearchCancelled();
    }

    /**
     * Holds a location selection until the next layout pass of the view it is attached to, then
     * reports it through callbacks.
     */
    public final class LocationSelectionListener implements View.OnLayoutChangeListener {

        public final String locationName;

        public final boolean fromCurrentLocation;

        public LocationSelectionListener(String str, boolean z) {
            this.locationName = str;
            this.fromCurrentLocation = z;
        }

        @Override // android.view.View.OnLayoutChangeListener
        public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
            Intrinsics.checkNotNullParameter(v, "v");
            // Reports once: the listener is removed at the first layout after the keyboard closes.
            v.removeOnLayoutChangeListener(this);
            // callbacks is read at layout time, not at construction, so a callbacks object
            // assigned in between still receives the event.
            SearchCallbacks searchCallbacks = LocationSearchController.this.callbacks;
            if (searchCallbacks != null) {
                searchCallbacks.onLocationSelected(this.locationName, this.fromCurrentLocation);
            }
        }
    }

    /**
     * Row count and row types come from items plus whether the search box holds text.
     */
    public final class SearchResultAdapter extends RecyclerView.Adapter {

        /**
         * Starts as Kotlin's shared EmptyList, which is immutable, so results must be supplied by
         * replacing the list, not by adding to it.
         */
        public List<GalleryPlaceSearchInfo> items = EmptyList.INSTANCE;

        public SearchResultAdapter() {
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final int getItemCount() {
            // With results, the count is items plus one row when there is text: 3 items with text
            // gives 4, without gives 3. With no results it is 2 with text and 1 without.
            List<GalleryPlaceSearchInfo> list = this.items;
            if (!list.isEmpty()) {
                ClearableEditText clearableEditText = LocationSearchController.this.searchEdit;
                if (clearableEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                    throw null;
                }
                CharSequence text = clearableEditText.getText();
                return (text == null || text.length() == 0) ? list.size() : list.size() + 1;
            }
            ClearableEditText clearableEditText2 = LocationSearchController.this.searchEdit;
            if (clearableEditText2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                throw null;
            }
            CharSequence text2 = clearableEditText2.getText();
            return (text2 == null || text2.length() == 0) ? 1 : 2;
        }

        // 0: search result, 1: no result, 2: new location entry.
        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final int getItemViewType(int i) {
            // Positions inside items are results. Past them, position 0 (only possible when items
            // is empty) is the no-result row, and any other position is the new-location row. With
            // 3 items and text, position 3 gives 2; with no items and text, positions 0 and 1 give
            // 1 and 2.
            List<GalleryPlaceSearchInfo> list = this.items;
            if (!list.isEmpty() && i < list.size()) {
                return 0;
            }
            return i == 0 ? 1 : 2;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Every view type inflates the same layout; onBindViewHolder then shows one of its
            // three sections.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_location_search_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …list_item, parent, false)");
            return new SearchResultViewHolder(inflate);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
            FrameLayout frameLayout = holder.resultItemLayout;
            TextView textView = holder.noResult;
            LinearLayout linearLayout = holder.newLocationLayout;
            View view = holder.itemView;
            // The type is recomputed from the position, so a recycled holder gets the visibility
            // of all three sections reset on every bind.
            int viewType = getItemViewType(i);
            List<GalleryPlaceSearchInfo> list = this.items;
            if (viewType == 0) {
                frameLayout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
            } else if (viewType == 1) {
                frameLayout.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            } else if (viewType == 2) {
                frameLayout.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }
            if (viewType != 0) {
                if (viewType != 1) {
                    if (viewType != 2) {
                        return;
                    }
                    // The new-location row gets a click listener that holds this controller. Its
                    // label is the search text at bind time, so the notifyDataSetChanged from
                    // SearchTextWatcher refreshes it as the user types.
                    view.setOnClickListener(new MaskingClickListener(1, LocationSearchController.this));
                    ClearableEditText clearableEditText = LocationSearchController.this.searchEdit;
                    if (clearableEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                        throw null;
                    }
                    String string = String.valueOf(clearableEditText.getText());
                    holder.newLocationName.setText(string);
                    return;
                }
                // Clears any listener, so a recycled holder that was a new-location row stops
                // reacting to clicks when reused as the no-result row.
                view.setOnClickListener(null);
                return;
            }
            list.get(i).getClass();
            list.get(i).getClass();
            holder.locationName.setText((CharSequence) null);
            list.get(i).getClass();
            holder.locationAddress.setText((CharSequence) null);
        }
    }

    /**
     * Holds the views of one list row; every row carries all three sections, and onBindViewHolder
     * toggles which one shows.
     */
    public final class SearchResultViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout resultItemLayout;

        public final TextView locationName;

        public final TextView locationAddress;

        public final TextView noResult;

        public final LinearLayout newLocationLayout;

        public final TextView newLocationName;

        public SearchResultViewHolder(View view) {
            super(view);
            // Each lookup is checked for null, so a layout missing any of these ids fails when the
            // holder is created.
            FrameLayout frameLayout = view.findViewById(R.id.result_item_layout);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "view.findViewById(R.id.result_item_layout)");
            this.resultItemLayout = frameLayout;
            TextView textView = view.findViewById(R.id.location_name);
            Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById(R.id.location_name)");
            this.locationName = textView;
            TextView textView2 = view.findViewById(R.id.location_address);
            Intrinsics.checkNotNullExpressionValue(textView2, "view.findViewById(R.id.location_address)");
            this.locationAddress = textView2;
            TextView textView3 = view.findViewById(R.id.no_result);
            Intrinsics.checkNotNullExpressionValue(textView3, "view.findViewById(R.id.no_result)");
            this.noResult = textView3;
            LinearLayout linearLayout = view.findViewById(R.id.new_location_layout);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "view.findViewById(R.id.new_location_layout)");
            this.newLocationLayout = linearLayout;
            TextView textView4 = view.findViewById(R.id.new_location_name);
            Intrinsics.checkNotNullExpressionValue(textView4, "view.findViewById(R.id.new_location_name)");
            this.newLocationName = textView4;
        }
    }

    /**
     * Binds every view and listener eagerly; baseView must contain every id looked up here, or the
     * not-null check fails during construction.
     */
    public LocationSearchController(FragmentActivity activity, View view) {
        this.activity = activity;
        this.baseView = view;
        this.handler = new Handler(Looper.getMainLooper());
        View viewFindViewById = view.findViewById(R.id.edit_search);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "baseView.findViewById(R.id.edit_search)");
        ClearableEditText clearableEditText = (ClearableEditText) viewFindViewById;
        this.searchEdit = clearableEditText;
        clearableEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        ClearableEditText clearableEditText2 = this.searchEdit;
        if (clearableEditText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
            throw null;
        }
        clearableEditText2.addTextChangedListener(new SearchTextWatcher(this));
        View viewFindViewById2 = view.findViewById(R.id.btn_location_search_by_current_location);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "baseView.findViewById(R.…arch_by_current_location)");
        ((Button) viewFindViewById2).setOnClickListener(new ActionClickListener(0, this));
        View viewFindViewById3 = view.findViewById(R.id.search_result_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "baseView.findViewById(R.id.search_result_layout)");
        this.searchResultView = (LinearLayout) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.search_result_recycler_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "baseView.findViewById(R.…rch_result_recycler_view)");
        RecyclerView recyclerView = (RecyclerView) viewFindViewById4;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter();
        this.recyclerAdapter = searchResultAdapter;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView2.setAdapter(searchResultAdapter);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Any change of scroll state hides the keyboard through SearchResultScrollListener.
        recyclerView3.addOnScrollListener(new SearchResultScrollListener(this));
        View viewFindViewById5 = view.findViewById(R.id.enable_location_service_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "baseView.findViewById(R.…_location_service_layout)");
        this.enableLocationServiceLayout = (LinearLayout) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.btn_enable_location_service);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "baseView.findViewById(R.…_enable_location_service)");
        ((LinearLayout) viewFindViewById6).setOnClickListener(new ClickHandler(3, this));
        View viewFindViewById7 = view.findViewById(R.id.bottom_logo_area);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "baseView.findViewById(R.id.bottom_logo_area)");
        this.logoLayout = (RelativeLayout) viewFindViewById7;
        View viewFindViewById8 = view.findViewById(R.id.progress_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "baseView.findViewById(R.id.progress_layout)");
        this.progressLayout = (RelativeLayout) viewFindViewById8;
    }

    /**
     * Returns what MediaUtils.hideKeyboard reports, or false without trying when there is no
     * activity.
     */
    public final boolean hideKeyboard() {
        Activity activity = this.activity;
        if (activity != null) {
            ClearableEditText clearableEditText = this.searchEdit;
            if (clearableEditText != null) {
                return MediaUtils.hideKeyboard(activity, clearableEditText);
            }
            Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
            throw null;
        }
        return false;
    }

    /**
     * Shows the enable-location panel and hides both the results and the logo;
     * showSearchResultLayout does not show the logo again, so callers that need it must restore it
     * themselves.
     */
    public final void showEnableLocationLayout() {
        LinearLayout linearLayout = this.enableLocationServiceLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enableLocationServiceLayout");
            throw null;
        }
        linearLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayout2 = this.searchResultView;
        if (linearLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchResultView");
            throw null;
        }
        linearLayout2.setVisibility(View.GONE);
        RelativeLayout relativeLayout = this.logoLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("logoLayout");
            throw null;
        }
    }

    /**
     * Removes the posted task from the handler and clears pendingSearch, and does nothing when no
     * task is pending. It locks the same monitor that SearchTextWatcher holds while posting, so a
     * task is never cleared between its post and its assignment.
     */
    public final void cancelPendingSearch() {
        synchronized (this) {
            ActionTask actionTask = this.pendingSearch;
            if (actionTask != null) {
                this.handler.removeCallbacks(actionTask);
                this.pendingSearch = null;
            }
        }
    }

    /**
     * Shows the results and hides the enable panel; the logo and progress views keep their current
     * visibility.
     */
    public final void showSearchResultLayout() {
        LinearLayout linearLayout = this.enableLocationServiceLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enableLocationServiceLayout");
            throw null;
        }
        linearLayout.setVisibility(View.GONE);
        LinearLayout linearLayout2 = this.searchResultView;
        if (linearLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchResultView");
            throw null;
        }
        linearLayout2.setVisibility(View.VISIBLE);
    }
}
