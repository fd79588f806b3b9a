/*
 * Palette of drawing colors. Each constant pairs an Android color resource id from the generated R
 * class with the label that getValue returns.
 */
package editor;

import com.linecorp.lorlevik.R;

public enum PaintColor implements ValueProvider {
    /**
     * The first nineteen labels begin with a two-digit index that matches their declaration
     * position, so 01_white is first and 19_lightGray is nineteenth.
     */
    WHITE(R.color.media_picker_edit_color_01, "01_white"),
    BLACK(R.color.media_picker_edit_color_02, "02_black"),
    RED(R.color.media_picker_edit_color_03, "03_red"),
    ORANGE(R.color.media_picker_edit_color_04, "04_orange"),
    YELLOW(R.color.media_picker_edit_color_05, "05_yellow"),
    LIMEGREEN(R.color.media_picker_edit_color_06, "06_limeGreen"),
    GREEN(R.color.media_picker_edit_color_07, "07_green"),
    SKYBLUE(R.color.media_picker_edit_color_08, "08_skyBlue"),
    BLUE(R.color.media_picker_edit_color_09, "09_blue"),
    INDIGOBLUE(R.color.media_picker_edit_color_10, "10_indigoBlue"),
    PURPLE(R.color.media_picker_edit_color_11, "11_purple"),
    ORCHIDPURPLE(R.color.media_picker_edit_color_12, "12_orchidPurple"),
    HOTPINK(R.color.media_picker_edit_color_13, "13_hotPink"),
    PINK(R.color.media_picker_edit_color_14, "14_pink"),
    SALMONPINK(R.color.media_picker_edit_color_15, "15_salmonPink"),
    BEIGE(R.color.media_picker_edit_color_16, "16_beige"),
    SAND(R.color.media_picker_edit_color_17, "17_sand"),
    GRAY(R.color.media_picker_edit_color_18, "18_gray"),
    LIGHTGRAY(R.color.media_picker_edit_color_19, "19_lightGray"),
    /**
     * COLORPICKER is the only entry whose label has no numeric prefix; it still maps to its own
     * color resource.
     */
    COLORPICKER(R.color.media_picker_edit_color_picker, "color_picker");

    public final String value;
    public final int colorRes;

    /**
     * Arguments arrive as resource id, then label; both fields are final and independent, so the
     * order of assignment has no effect.
     */
    PaintColor(int colorRes, String value) {
        this.value = value;
        this.colorRes = colorRes;
    }

    @Override
    public final String getValue() {
        return value;
    }
}
