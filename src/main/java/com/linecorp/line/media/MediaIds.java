/*
 * R.id values are copied into static final fields so that the picker and editor screens can find
 * their views under these names. The fields cover the editor's toolbar (back, crop, sticker, text,
 * doodle, masking effect, filter, OCR and titles), the selection bar, the menu, and the guide and
 * overlay views. Each field is read once, when the class initialises, and then holds the R.id
 * value it got at that moment.
 */
package com.linecorp.line.media;

import com.linecorp.lorlevik.R;

/**
 * The view ids the picker's and editor's screens look up, under the names they use.
 */
public final class MediaIds {
    /**
     * x3 is the one field not named after its id; it holds the id of the decoration trash image.
     */
    public static final int x3 = R.id.decoration_trash_image;
    public static final int media_bottom_default_layer = R.id.media_bottom_default_layer;
    public static final int default_container = R.id.default_container;
    public static final int media_editor_back = R.id.media_editor_back;
    public static final int image_editor_crop = R.id.image_editor_crop;
    public static final int media_editor_sticker = R.id.media_editor_sticker;
    public static final int media_editor_text_container = R.id.media_editor_text_container;
    public static final int icon_of_media_editor_text = R.id.icon_of_media_editor_text;
    public static final int media_editor_doodle_container = R.id.media_editor_doodle_container;
    public static final int icon_of_media_editor_doodle = R.id.icon_of_media_editor_doodle;
    public static final int media_editor_masking_effect_container = R.id.media_editor_masking_effect_container;
    public static final int icon_of_media_editor_masking_effect = R.id.icon_of_media_editor_masking_effect;
    public static final int media_editor_filter_container = R.id.media_editor_filter_container;
    public static final int icon_of_media_editor_filter = R.id.icon_of_media_editor_filter;
    public static final int image_editor_ocr = R.id.image_editor_ocr;
    public static final int media_editor_title = R.id.media_editor_title;
    public static final int media_editor_sub_title = R.id.media_editor_sub_title;
    public static final int detail_circle_guide_view = R.id.detail_circle_guide_view;
    /**
     * The selection bar and menu fields below are in camelCase, like their ids, unlike the
     * snake_case editor fields above.
     */
    public static final int selectionBarLayout = R.id.selectionBarLayout;
    public static final int selectionBarContainer = R.id.selectionBarContainer;
    public static final int iconContainer = R.id.iconContainer;
    public static final int countText = R.id.countText;
    public static final int countLabel = R.id.countLabel;
    public static final int selectionIcon = R.id.selectionIcon;
    public static final int selectionButton = R.id.selectionButton;
    public static final int menuContainer = R.id.menuContainer;
    public static final int menuButton = R.id.menuButton;
    public static final int menuLabel = R.id.menuLabel;
    public static final int menuArrow = R.id.menuArrow;
    public static final int camera_editor_image_overlay = R.id.camera_editor_image_overlay;

    /**
     * The private constructor leaves the class as a holder of constants with no instances.
     */
    private MediaIds() {
    }
}
