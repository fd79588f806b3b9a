/*
 * Fixed set of editor actions that serve as click targets. Each constant carries a label, and
 * PickerTsLogger.setClickTarget writes that label into its event parameters through the
 * ClickTarget contract.
 */
package editor;

public enum EditAction implements ClickTarget {
    STICKER("sticker"),
    STICKER_EDIT("sticker_edit"),
    STICKER_DELETE("sticker_delete"),
    STICKER_TRANSFORM("sticker_transform"),
    STICKER_DONE("sticker_done"),
    AVATAR("avatar"),
    AVATAR_EDIT("avatar_edit"),
    AVATAR_DELETE("avatar_delete"),
    AVATAR_REEDIT("avatar_reedit"),
    AVATAR_ROTATION("avatar_rotation"),
    AVATAR_TRANSFORM("avatar_transform"),
    AVATAR_REPLACE("avatar_replace"),
    AVATAR_DONE("avatar_done"),
    SAVE("save"),
    FILTER_DRAWER("filter_drawer"),
    FILTER_DONE("filter_done"),
    MUTE_ON("mute_on"),
    MUTE_OFF("mute_off"),
    /**
     * The two crop-rotate labels contain a dot where the others use an underscore; like every
     * label, they are passed on verbatim.
     */
    CROP_ROTATE_EDIT("crop.rotate_edit"),
    CROP_ROTATE_DONE("crop.rotate_done"),
    DOODLE_EDIT("doodle_edit"),
    DOODLE_DONE("doodle_done"),
    BLUR_DONE("blur_done"),
    BLUR_EDIT("blur_edit"),
    UNDO("undo"),
    REDO("redo"),
    TEXT_EDIT("text_edit"),
    TEXT_DELETE("text_delete"),
    TEXT_REEDIT("text_reedit"),
    TEXT_TRANSFORM("text_transform"),
    SEND("send"),
    FILTER("filter"),
    TEXT_DONE("text_done"),
    OCR("ocr"),
    TRIM_EDIT("trim_edit"),
    TRIM_DONE("trim_done"),
    TRIM_HIGHLIGHT_ON("trim_highlight_on"),
    TRIM_HIGHLIGHT_OFF("trim_highlight_off"),
    /**
     * NONE carries an empty label, so setClickTarget(NONE) still writes a clickTarget entry into
     * the map.
     */
    NONE("");

    public final String value;

    EditAction(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
