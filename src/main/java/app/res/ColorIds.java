/*
 * Every member is a static int copied from R.color, so callers get resource ids, not colour
 * values. Two constants come first and nineteen palette entries follow.
 */
package app.res;

import com.linecorp.lorlevik.R;

/**
 * The colour ids of the picker's selection bar and of the palette (the editor's doodle and text
 * colours, in the same order), under the names their screens use.
 */
public final class ColorIds {
    public static final int C = R.color.media_picker_selected;
    public static final int D = R.color.media_picker_bar_text;
    /**
     * Palette order follows the resource numbering, edit_color_01 for white through edit_color_19
     * for lightgray; Layout2 lists color_name_ strings for the same nineteen colours in the same
     * order, so a palette entry and its name share a suffix.
     */
    public static final int palette_white = R.color.media_picker_edit_color_01;
    public static final int palette_black = R.color.media_picker_edit_color_02;
    public static final int palette_red = R.color.media_picker_edit_color_03;
    public static final int palette_orange = R.color.media_picker_edit_color_04;
    public static final int palette_yellow = R.color.media_picker_edit_color_05;
    public static final int palette_limegreen = R.color.media_picker_edit_color_06;
    public static final int palette_green = R.color.media_picker_edit_color_07;
    public static final int palette_skyblue = R.color.media_picker_edit_color_08;
    public static final int palette_blue = R.color.media_picker_edit_color_09;
    public static final int palette_indigoblue = R.color.media_picker_edit_color_10;
    public static final int palette_purple = R.color.media_picker_edit_color_11;
    public static final int palette_orchidpurple = R.color.media_picker_edit_color_12;
    public static final int palette_hotpink = R.color.media_picker_edit_color_13;
    public static final int palette_pink = R.color.media_picker_edit_color_14;
    public static final int palette_salmonpink = R.color.media_picker_edit_color_15;
    public static final int palette_beige = R.color.media_picker_edit_color_16;
    public static final int palette_sand = R.color.media_picker_edit_color_17;
    public static final int palette_gray = R.color.media_picker_edit_color_18;
    public static final int palette_lightgray = R.color.media_picker_edit_color_19;

    /**
     * The constructor is private, so no code outside the class can create an instance of this
     * constant holder.
     */
    private ColorIds() {
    }
}
