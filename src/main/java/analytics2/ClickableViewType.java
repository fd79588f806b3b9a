package analytics2;

/**
 * Tapped call controls (item_name).
 */
public enum ClickableViewType {
    BACK_KEY("minimize_button"),
    CAMERA_SWITCH_BUTTON("camera_switch_button"),
    CAMERA_ROTATE_BUTTON("camera_rotate_button"),
    VIDEO_ON_BUTTON("video_on_button"),
    VIDEO_OFF_BUTTON("video_off_button"),
    SUB_VIDEO_VIEW("sub_video_view"),
    MAIN_VIDEO_VIEW("main_video_view"),
    OS_SETTING_BUTTON("os_settings");

    public final String value;

    ClickableViewType(String value) {
        this.value = value;
    }
}
