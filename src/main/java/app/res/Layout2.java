/*
 * Every member is a static int copied from R.string, so the class adds names and no behaviour. The
 * groups are four description ids, several labels, four item-action ids and nineteen colour names.
 * The values are resource ids, not text.
 */
package app.res;

import com.linecorp.lorlevik.R;

/**
 * The string ids of the picker's descriptions, labels, item actions and palette colour names,
 * under the names their screens use.
 */
public final class Layout2 {
    /**
     * The four description ids pair up as selected against unselected and video against photo.
     */
    public static final int SELECTED_DESCRIPTION = R.string.access_selected;
    public static final int UNSELECTED_DESCRIPTION = R.string.access_unselected;
    public static final int VIDEO_CHECK_DESCRIPTION = R.string.access_picker_video;
    public static final int IMAGE_CHECK_DESCRIPTION = R.string.access_picker_photo;
    /**
     * The short-named constants below carry their meaning only in the resource field they copy.
     */
    public static final int B0 = R.string.gallery_choose;
    public static final int G0 = R.string.media_picker_bar_label_send_save;
    public static final int H0 = R.string.media_picker_bar_label_send;
    public static final int K1 = R.string.selected_photo;
    public static final int b = R.string.access_chat_room_send;
    public static final int c = R.string.access_close_menu;
    public static final int T = R.string.access_open_menu;
    /**
     * From here on each constant takes the same name as the resource it copies.
     */
    public static final int send_item = R.string.send_item;
    public static final int check_item = R.string.check_item;
    public static final int view_image_item = R.string.view_image_item;
    public static final int view_video_item = R.string.view_video_item;
    /**
     * The nineteen colour names run in the order of ColorIds' palette, white to lightgray, so
     * color_name_x goes with palette_x wherever a colour's name is needed next to its id.
     */
    public static final int color_name_white = R.string.color_name_white;
    public static final int color_name_black = R.string.color_name_black;
    public static final int color_name_red = R.string.color_name_red;
    public static final int color_name_orange = R.string.color_name_orange;
    public static final int color_name_yellow = R.string.color_name_yellow;
    public static final int color_name_limegreen = R.string.color_name_limegreen;
    public static final int color_name_green = R.string.color_name_green;
    public static final int color_name_skyblue = R.string.color_name_skyblue;
    public static final int color_name_blue = R.string.color_name_blue;
    public static final int color_name_indigoblue = R.string.color_name_indigoblue;
    public static final int color_name_purple = R.string.color_name_purple;
    public static final int color_name_orchidpurple = R.string.color_name_orchidpurple;
    public static final int color_name_hotpink = R.string.color_name_hotpink;
    public static final int color_name_pink = R.string.color_name_pink;
    public static final int color_name_salmonpink = R.string.color_name_salmonpink;
    public static final int color_name_beige = R.string.color_name_beige;
    public static final int color_name_sand = R.string.color_name_sand;
    public static final int color_name_gray = R.string.color_name_gray;
    public static final int color_name_lightgray = R.string.color_name_lightgray;

    /**
     * The private constructor keeps other code from creating instances of this constant holder.
     */
    private Layout2() {
    }
}
