/*
 * Runs a location search panel made of a text field, a result list, a progress indicator, a prompt
 * to enable location services and a logo strip. Typing at least two characters starts a 1500 ms
 * main-thread timer, and each further keystroke restarts it. When the timer fires, or the keyboard
 * search action is pressed, the text goes to the Callback through onQuerySubmitted. The host then
 * drives the display with showProgress, setLocations and the visibility methods. Tapping a row
 * calls requestSearch, which may hold onSearchRequested until baseView's next layout change;
 * pendingSearch, searchRequested and locationProvider carry state between these paths.
 */
package com.linecorp.line.media.picker.fragment.location;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds2;

import kotlin.collections.CollectionsKt;

import app.util5.DisplayUtils;

import kotlin.Unit;

import gallery.model.GalleryPlaceSearchInfo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
/**
 * Every view field is looked up once in initViews, so baseView must contain all the ids used there
 * with the expected view types; a missing id fails the Intrinsics non-null check and a wrong type
 * fails the cast.
 */
public final class LocationSearchPanel {

    private final Activity activity;
    private final View baseView;
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread, where reading
     * searchEdit is allowed.
     */
    private final Handler handler;
    private Callback listener;
    private ClearableEditText searchEdit;
    private LinearLayout searchResultView;
    private Button searchByCurrentLocationButton;
    private RelativeLayout progressLayout;
    private LinearLayout enableLocationServiceLayout;
    private RecyclerView recyclerView;
    private LinearLayout enableLocationService;
    private RelativeLayout logoLayout;
    private SearchResultAdapter recyclerAdapter;
    /**
     * The runnable most recently posted by scheduleSearch, or null; it is read and written only
     * inside synchronized(this) blocks.
     */
    private Runnable pendingSearch;
    /**
     * Defaults to the GOOGLE id; setLocations compares it with the FOURSQUARE id to decide whether
     * the logo strip is shown.
     */
    private int locationProvider;
    /**
     * Set to true by the current-location button and by the keyboard search action, and to false
     * by a timer-triggered submit; setLocations hides the keyboard for a non-empty result only
     * while it is true.
     */
    private boolean searchRequested;

    /**
     * The codes are used as RecyclerView view types and compared as ints in the adapter, so they
     * must stay distinct.
     */
    public enum ListItemType {
        SEARCH_RESULT_ITEM(0),
        NO_RESULT(1),
        NEW_LOCATION(2);

        private final int code;

        ListItemType(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }
    }

    /**
     * One-shot listener that holds a search until baseView's next layout pass and then reports the
     * captured text and flag through onSearchRequested.
     */
    private final class PendingSearch implements View.OnLayoutChangeListener {
        private final String text;
        private final boolean isNewLocation;

        public PendingSearch(String str, boolean z) {
            Intrinsics.checkNotNullParameter(str, "text");
            this.text = str;
            this.isNewLocation = z;
        }

        @Override
        public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
            Intrinsics.checkNotNullParameter(view, "v");
            // Removing itself first keeps it one-shot; otherwise every later relayout would repeat
            // the same search.
            view.removeOnLayoutChangeListener(this);
            Callback callback = getListener();
            if (callback != null) {
                callback.onSearchRequested(this.text, this.isNewLocation);
            }
        }
    }

    static {
        new Companion(null);
    }

    /**
     * Row tap for a search result: asks for a search on that row's name with isNewLocation false.
     */
    private static final void onResultClick(LocationSearchPanel locationSearchPanel, String str, View view) {
        Intrinsics.checkNotNullParameter(locationSearchPanel, "this$0");
        Intrinsics.checkNotNullParameter(str, "$it");
        locationSearchPanel.requestSearch(str, false);
    }

    /**
     * The text is read at click time, not at bind time, so the query sent is what the field holds
     * now.
     */
    private static final void onNewLocationClick(LocationSearchPanel locationSearchPanel, View view) {
        Intrinsics.checkNotNullParameter(locationSearchPanel, "this$0");
        locationSearchPanel.requestSearch(String.valueOf(locationSearchPanel.searchEdit.getText()), true);
    }

    /**
     * Returns false, so the editor action is not consumed and the widget's default handling still
     * runs.
     */
    private static final boolean onEditorAction(LocationSearchPanel locationSearchPanel, TextView textView, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(locationSearchPanel, "this$0");
        Intrinsics.checkNotNullExpressionValue(textView, "textView");
        // submitSearch acts only when the action id is 3 (EditorInfo.IME_ACTION_SEARCH); other
        // actions pass through without effect.
        locationSearchPanel.submitSearch(textView, i, true);
        return false;
    }

    /**
     * Marks the request as user-driven, so the next non-empty setLocations also hides the
     * keyboard.
     */
    private static final void onCurrentLocationClicked(LocationSearchPanel locationSearchPanel, View view) {
        Intrinsics.checkNotNullParameter(locationSearchPanel, "this$0");
        locationSearchPanel.searchRequested = true;
        Callback callback = locationSearchPanel.getListener();
        if (callback != null) {
            callback.onCurrentLocationRequested();
        }
    }

    private static final void onEnableLocationClicked(LocationSearchPanel locationSearchPanel, View view) {
        Intrinsics.checkNotNullParameter(locationSearchPanel, "this$0");
        Callback callback = locationSearchPanel.getListener();
        if (callback != null) {
            callback.onEnableLocationRequested();
        }
    }

    /**
     * Timer body. It checks the current text again so that a query shorter than two characters is
     * never submitted. It passes 3 so that submitSearch treats the call like the search action,
     * and false so that searchRequested is cleared.
     */
    private static final void triggerDelayedSearch(LocationSearchPanel locationSearchPanel) {
        Intrinsics.checkNotNullParameter(locationSearchPanel, "this$0");
        CharSequence editable = locationSearchPanel.searchEdit.getText();
        if (editable != null) {
            if (!(editable.length() >= 2)) {
                editable = null;
            }
            if (editable != null) {
                locationSearchPanel.submitSearch(locationSearchPanel.searchEdit, 3, false);
            }
        }
    }

    /**
     * activity is not checked here; isKeyboardVisible and requestSearch skip their window work
     * when it is null.
     */
    public LocationSearchPanel(Activity activity, View baseView) {
        Intrinsics.checkNotNullParameter(baseView, "baseView");
        this.activity = activity;
        this.baseView = baseView;
        this.handler = new Handler(Looper.getMainLooper());
        this.locationProvider = CurrentLocationProvider.LocationProviderType.GOOGLE.getId();
        // Must run before any other method, because every view field is assigned inside initViews.
        initViews();
    }

    public final void setListener(Callback callback) {
        this.listener = callback;
    }

    public final Callback getListener() {
        return this.listener;
    }

    /**
     * String.valueOf turns null text into the string "null" rather than an empty string.
     */
    public final String getQuery() {
        return String.valueOf(this.searchEdit.getText());
    }

    /**
     * Hides the list and the logo. hideProgress brings the list back but not the logo; only
     * setLocations shows the logo again.
     */
    public final void showProgress() {
        this.progressLayout.setVisibility(0);
        this.recyclerView.setVisibility(8);
        hideLogo();
    }

    public final void hideProgress() {
        this.progressLayout.setVisibility(8);
        this.recyclerView.setVisibility(0);
    }

    /**
     * Swaps the result area for the enable-location prompt; showResultView does the reverse.
     */
    public final void showEnableLocationService() {
        this.enableLocationServiceLayout.setVisibility(0);
        this.searchResultView.setVisibility(8);
        hideLogo();
    }

    public final void showResultView() {
        this.enableLocationServiceLayout.setVisibility(8);
        this.searchResultView.setVisibility(0);
    }

    private final void initViews() {
        View findViewById = this.baseView.findViewById(ViewIds2.edit_search);
        Intrinsics.checkNotNullExpressionValue(findViewById, "baseView.findViewById(R.id.edit_search)");
        ClearableEditText clearableEditText = (ClearableEditText) findViewById;
        this.searchEdit = clearableEditText;
        LocationSearchPanel locationSearchPanel = this;
        TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> onEditorAction(locationSearchPanel, v, actionId, event);
        clearableEditText.setOnEditorActionListener(onEditorActionListener);

        // Only onTextChanged does any work; the other two callbacks only check their argument.
        clearableEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "s");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
                // Refreshes the list on every keystroke, because the row count and the
                // new-location row depend on the text: with 3 locations, empty text gives 3 rows
                // and "ca" gives 4.
                recyclerAdapter.notifyDataSetChanged();
                // Two characters is the threshold. Typing "c", "a", "f" goes like this: "c"
                // cancels any pending search, "ca" schedules one, and "caf" cancels and
                // reschedules. Only one search fires, 1500 ms after "caf".
                if (charSequence.length() >= 2) {
                    rescheduleSearch();
                } else {
                    cancelPendingSearch();
                }
            }
        });

        Button button = (Button) this.baseView.findViewById(ViewIds2.search_by_current_location);
        Intrinsics.checkNotNullExpressionValue(button, "baseView.findViewById(R.…arch_by_current_location)");
        this.searchByCurrentLocationButton = button;
       button.setOnClickListener((v) -> onCurrentLocationClicked(locationSearchPanel, v));

        View findViewById2 = this.baseView.findViewById(ViewIds2.search_result_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "baseView.findViewById(R.id.search_result_layout)");
        this.searchResultView = (LinearLayout) findViewById2;

        View findViewById3 = this.baseView.findViewById(ViewIds2.search_result_recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "baseView.findViewById(R.…rch_result_recycler_view)");
        this.recyclerView = (RecyclerView) findViewById3;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recyclerAdapter = new SearchResultAdapter();
        this.recyclerView.setAdapter(this.recyclerAdapter);
        // Each change of scroll state calls isKeyboardVisible to dismiss the keyboard; its result
        // is ignored here.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
               isKeyboardVisible();
            }
        });

        View findViewById4 = this.baseView.findViewById(ViewIds2.enable_location_service_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "baseView.findViewById(R.…_location_service_layout)");
        this.enableLocationServiceLayout = (LinearLayout) findViewById4;
        View findViewById5 = this.baseView.findViewById(ViewIds2.enable_location_service);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "baseView.findViewById(R.…_enable_location_service)");
        LinearLayout linearLayout = (LinearLayout) findViewById5;
        this.enableLocationService = linearLayout;
        linearLayout.setOnClickListener((v) -> onEnableLocationClicked(locationSearchPanel, v));

        View findViewById6 = this.baseView.findViewById(ViewIds2.bottom_logo_area);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "baseView.findViewById(R.id.bottom_logo_area)");
        this.logoLayout = (RelativeLayout) findViewById6;
        View findViewById7 = this.baseView.findViewById(ViewIds2.progress_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "baseView.findViewById(R.id.progress_layout)");
        this.progressLayout = (RelativeLayout) findViewById7;
    }

    /**
     * Calls DisplayUtils.hideKeyboard for searchEdit and returns its result; with no activity it
     * does nothing and returns false. requestSearch uses the result to decide whether to defer a
     * search.
     */
    private final boolean isKeyboardVisible() {
        boolean z = false;
        if (this.activity != null) {
            z = DisplayUtils.hideKeyboard(this.activity, this.searchEdit, 0, 2, null);
        }
        return z;
    }

    /**
     * Reads the window's softInputMode, which stays 0 when the activity, window or attributes are
     * missing. It then either reports the search at once or defers it until the next layout
     * change.
     */
    private final void requestSearch(String str, boolean z) {
        int i = 0;
        int softInputMode;
        if (this.activity != null) {
            WindowManager.LayoutParams attributes;
            Window window = this.activity.getWindow();
            if (!(window == null || (attributes = window.getAttributes()) == null)) {
                i = attributes.softInputMode;
            }
             softInputMode = i;
        }else{
            softInputMode = 0;
        }
        // Reports at once when hideKeyboard returns false, or when bit 0x20 is set, as in
        // SOFT_INPUT_ADJUST_PAN (0x20) and SOFT_INPUT_ADJUST_NOTHING (0x30). In those modes the
        // window is not resized. Example: mode 0x10 (ADJUST_RESIZE) with hideKeyboard returning
        // true gives 0x10 & 32 = 0, so the search is deferred.
        if (!isKeyboardVisible() || (softInputMode & 32) == 32) {
            Callback callback = this.listener;
            if (callback != null) {
                callback.onSearchRequested(str, z);
                return;
            }
            return;
        }
        // The listener holds the text and flag captured now, so later edits to the field do not
        // change what it reports.
        this.baseView.addOnLayoutChangeListener(new PendingSearch(str, z));
    }

    /**
     * Any action id other than 3 is ignored. For 3 it records the caller's flag, stops the timer
     * and sends the field's current text to onQuerySubmitted.
     */
    private final void submitSearch(TextView textView, int i, boolean searchthis) {
        if (i == 3) {
            this.searchRequested = searchthis;
            // Cancelling keeps a query that was typed and then submitted from being sent a second
            // time when the timer fires.
            cancelPendingSearch();
            Callback callback = this.listener;
            if (callback != null) {
                callback.onQuerySubmitted(textView.getText().toString());
            }
        }
    }

    private final void cancelPendingSearch() {
        synchronized (this) {
            if (this.pendingSearch != null) {
                this.handler.removeCallbacks(this.pendingSearch);
                this.pendingSearch = null;
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    /**
     * Cancelling first keeps at most one runnable pending, so each qualifying keystroke pushes the
     * search back by the full delay.
     */
    private final void rescheduleSearch() {
        cancelPendingSearch();
        scheduleSearch();
    }

    /**
     * Posts a new runnable and stores it so cancelPendingSearch can remove exactly that one. The
     * field is not cleared after the runnable runs; a later removeCallbacks on it simply finds
     * nothing to remove.
     */
    private final void scheduleSearch() {
        synchronized (this) {
            LocationSearchPanel locationSearchPanel = this;
            Runnable runnable = () -> triggerDelayedSearch(locationSearchPanel);
            // Debounce delay in milliseconds, counted from the latest qualifying keystroke.
            this.handler.postDelayed(runnable, 1500);
            Unit unit = Unit.INSTANCE;
            this.pendingSearch = runnable;
        }
    }

    /**
     * Takes effect only at the next setLocations call, when the logo choice is made.
     */
    public final void setLocationProvider(int i) {
        this.locationProvider = i;
    }

    public final void stopRecyclerScrolling() {
        this.recyclerView.u();
    }

    /**
     * Replaces the adapter's data, redraws the list and updates focus and the logo for the new
     * result.
     */
    public final void setLocations(List<GalleryPlaceSearchInfo> list) {
        Intrinsics.checkNotNullParameter(list, "locationList");
        this.recyclerAdapter.setLocations(list);
        this.recyclerAdapter.notifyDataSetChanged();
        this.recyclerView.m1(0);
        // An empty result puts focus back on the field so the user can edit the query. A non-empty
        // result that the user asked for hides the keyboard so the list can be seen.
        if (list.isEmpty()) {
            this.searchEdit.requestFocus();
        } else if (this.searchRequested) {
            isKeyboardVisible();
        }

        // The logo strip shows only for the FOURSQUARE provider id and is hidden for any other id.
        if (this.locationProvider == CurrentLocationProvider.LocationProviderType.FOURSQUARE.getId()) {
            showLogo();
        } else {
            hideLogo();
        }
    }

    private final void showLogo() {
        this.logoLayout.setVisibility(0);
    }

    private final void hideLogo() {
        this.logoLayout.setVisibility(8);
    }

    /**
     * Implemented by the host. While no listener is set, every event is dropped without error.
     */
    public interface Callback {
        void onCurrentLocationRequested();

        void onEnableLocationRequested();

        void onQuerySubmitted(String str);

        void onSearchRequested(String str, boolean z);
    }

    /**
     * Every row uses the same layout with three sections: result item, no-result text and
     * new-location row. The holder caches them so the adapter can show one per view type.
     */
    private final class ResultViewHolder extends RecyclerView.ViewHolder {
        private final TextView locationAddress;
        private final TextView locationName;
        private final LinearLayout newLocationLayout;
        private final TextView newLocationName;
        private final TextView noResultView;
        private final FrameLayout resultItemLayout;

        public ResultViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(ViewIds2.result_item_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.result_item_layout)");
            this.resultItemLayout = (FrameLayout) findViewById;
            findViewById = view.findViewById(ViewIds2.location_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.location_name)");
            this.locationName = (TextView) findViewById;
            findViewById = view.findViewById(ViewIds2.location_address);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.location_address)");
            this.locationAddress = (TextView) findViewById;
            findViewById = view.findViewById(ViewIds2.no_result);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.no_result)");
            this.noResultView = (TextView) findViewById;
            findViewById = view.findViewById(ViewIds2.new_location_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.new_location_layout)");
            this.newLocationLayout = (LinearLayout) findViewById;
            findViewById = view.findViewById(ViewIds2.new_location_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.new_location_name)");
            this.newLocationName = (TextView) findViewById;
        }

        public final TextView getLocationName() {
            return this.locationName;
        }

        public final TextView getLocationAddress() {
            return this.locationAddress;
        }

        public final LinearLayout getNewLocationLayout() {
            return this.newLocationLayout;
        }

        public final TextView getNewLocationName() {
            return this.newLocationName;
        }

        public final TextView getNoResultView() {
            return this.noResultView;
        }

        public final FrameLayout getResultItemLayout() {
            return this.resultItemLayout;
        }
    }

    private final class SearchResultAdapter extends RecyclerView.Adapter<ResultViewHolder> {
        /**
         * Starts as an empty list, so getItemCount and getItemViewType work before the first
         * setLocations.
         */
        private List<GalleryPlaceSearchInfo> locations = CollectionsKt.emptyList();

        /**
         * Leaves exactly one of the three sections visible. An unknown view type leaves the
         * visibilities as they were.
         */
        private final void updateItemVisibility(ResultViewHolder resultViewHolder, int viewType) {
            if (viewType == ListItemType.SEARCH_RESULT_ITEM.getCode()) {
                resultViewHolder.getResultItemLayout().setVisibility(0);
                resultViewHolder.getNoResultView().setVisibility(8);
                resultViewHolder.getNewLocationLayout().setVisibility(8);
            } else if (viewType == ListItemType.NO_RESULT.getCode()) {
                resultViewHolder.getResultItemLayout().setVisibility(8);
                resultViewHolder.getNoResultView().setVisibility(0);
                resultViewHolder.getNewLocationLayout().setVisibility(8);
            } else if (viewType == ListItemType.NEW_LOCATION.getCode()) {
                resultViewHolder.getResultItemLayout().setVisibility(8);
                resultViewHolder.getNoResultView().setVisibility(8);
                resultViewHolder.getNewLocationLayout().setVisibility(0);
            }
        }

        /**
         * Only stores the reference and does not notify; LocationSearchPanel.setLocations calls
         * notifyDataSetChanged right after.
         */
        public final void setLocations(List<GalleryPlaceSearchInfo> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            this.locations = list;
        }

        /**
         * The locations come first, then one extra row when the field has text. Examples: empty
         * list and empty text gives 1 (no-result row); empty list and "cafe" gives 2 (no-result
         * and new-location); 5 locations and empty text gives 5; 5 locations and "cafe" gives 6.
         */
        @Override
        public int getItemCount() {
            boolean empty = this.locations.isEmpty();
            CharSequence editable;

            if (empty) {
                editable = LocationSearchPanel.this.searchEdit.getText();
                empty = editable == null || editable.length() == 0;

                return !empty ? 2 : 1;
            } else {
                editable = LocationSearchPanel.this.searchEdit.getText();
                empty = editable == null || editable.length() == 0;
                int size = this.locations.size();

                return !empty ? size + 1 : size;
            }
        }

        /**
         * Positions past the list are NO_RESULT at index 0 and NEW_LOCATION otherwise. With an
         * empty list and "cafe", index 0 is NO_RESULT and index 1 is NEW_LOCATION; with 5
         * locations, index 5 is NEW_LOCATION.
         */
        @Override
        public int getItemViewType(int i) {
            ListItemType itemType;
            if (this.locations.isEmpty() || i >= this.locations.size()) {
                if (i == 0) {
				itemType = ListItemType.NO_RESULT;
                } else {
                itemType = ListItemType.NEW_LOCATION;
				}
            } else {
                itemType = ListItemType.SEARCH_RESULT_ITEM;
            }

            return itemType.getCode();
        }

        /**
         * The view type is worked out again from the position, because a recycled holder may have
         * last shown a different kind of row.
         */
        @Override
        public void onBindViewHolder(ResultViewHolder resultViewHolder, int position) {
            Intrinsics.checkNotNullParameter(resultViewHolder, "holder");
            int viewType = getItemViewType(position);
            updateItemVisibility(resultViewHolder, viewType);

            if (viewType == ListItemType.SEARCH_RESULT_ITEM.getCode()) {
                String str = this.locations.get(position).getName();
                // A click listener is attached only when the name is non-null, because the tap
                // searches by that name.
                if (str != null) {
                    LocationSearchPanel locationSearchPanel = LocationSearchPanel.this;
                    resultViewHolder.itemView.setOnClickListener((v) -> onResultClick(locationSearchPanel, str, v));
                }
                resultViewHolder.getLocationName().setText(this.locations.get(position).getName());
                resultViewHolder.getLocationAddress().setText(this.locations.get(position).getAddress());
            } else if (viewType == ListItemType.NO_RESULT.getCode()) {
                // Clears any listener a recycled row may still carry, so tapping the no-result row
                // does nothing.
                resultViewHolder.itemView.setOnClickListener(null);
            } else if (viewType == ListItemType.NEW_LOCATION.getCode()) {
				LocationSearchPanel locationSearchPanel = LocationSearchPanel.this;
				// Shows the text as it is at bind time. Each keystroke calls notifyDataSetChanged,
				// so the row is rebound and stays current.
				CharSequence str = locationSearchPanel.searchEdit.getText();
				resultViewHolder.itemView.setOnClickListener((v) -> onNewLocationClick(locationSearchPanel, v));
                resultViewHolder.getNewLocationName().setText(String.valueOf(str));
            }
        }

        /**
         * One layout serves every view type, so the viewType argument is not used.
         */
        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.search_result_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …list_item, parent, false)");
            // The holder is created as an inner instance tied to this panel.
            return LocationSearchPanel.this.new ResultViewHolder(inflate);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
