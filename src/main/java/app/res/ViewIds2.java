/*
 * Every member is a static int copied from R.id, so the class adds names and no behaviour. The ids
 * are grouped by their resource prefix: media_detail_, selection_bar_ and expandable_panel_, then
 * the search and location views. Each value is a view id, not a view.
 */
package app.res;

import com.linecorp.lorlevik.R;

/**
 * The view ids of the picker's detail page, selection bar, album panel and location search, under
 * the names their screens use.
 */
public final class ViewIds2 {
    /**
     * Detail-page ids: all five copy media_detail_ resources.
     */
    public static final int VIEW_PAGER = R.id.media_detail_view_pager;
    public static final int HEADER_CONTAINER = R.id.media_detail_header_container;
    public static final int BOTTOM_LAYER_CONTAINER = R.id.media_detail_bottom_layer_container;
    public static final int SELECT_CHECK_BOX = R.id.media_detail_select_check_box;
    public static final int EMPTY_VIEW = R.id.media_detail_empty_view;
    /**
     * The selection-bar ids, all from selection_bar_ resources, keep their short names as they
     * stand.
     */
    public static final int A2 = R.id.selection_bar_badge;
    public static final int B2 = R.id.selection_bar_header;
    public static final int C2 = R.id.selection_bar_toolbar;
    public static final int N2 = R.id.selection_bar_count;
    public static final int R2 = R.id.selection_bar_icon;
    public static final int S2 = R.id.selection_bar_label;
    public static final int T2 = R.id.selection_bar_select_button;
    /**
     * The four expandable_panel_ ids come next, again under short names.
     */
    public static final int m2 = R.id.expandable_panel_toggle;
    public static final int n2 = R.id.expandable_panel_close;
    public static final int o2 = R.id.expandable_panel_title;
    public static final int p2 = R.id.expandable_panel_content;
    /**
     * From here to the end each constant has the same name as the R.id field it copies, so the two
     * can be matched by eye.
     */
    public static final int edit_search = R.id.edit_search;
    public static final int search_by_current_location = R.id.search_by_current_location;
    public static final int search_result_layout = R.id.search_result_layout;
    public static final int search_result_recycler_view = R.id.search_result_recycler_view;
    public static final int enable_location_service_layout = R.id.enable_location_service_layout;
    public static final int enable_location_service = R.id.enable_location_service;
    public static final int bottom_logo_area = R.id.bottom_logo_area;
    public static final int progress_layout = R.id.progress_layout;
    public static final int result_item_layout = R.id.result_item_layout;
    public static final int location_name = R.id.location_name;
    public static final int location_address = R.id.location_address;
    public static final int no_result = R.id.no_result;
    public static final int new_location_layout = R.id.new_location_layout;
    public static final int new_location_name = R.id.new_location_name;

    /**
     * Private constructor; the class is a constant holder and has no instances.
     */
    private ViewIds2() {
    }
}
