/*
 * Names the tappable call-screen elements, each with the string that addClickableView logs as
 * item_name; BACK_KEY, for example, is logged as minimize_button.
 */
package com.linecorp.lorlevik.tracking;

public enum ClickableView {
    BACK_KEY("minimize_button"),
    CAMERA_SWITCH_BUTTON("camera_switch_button"),
    CAMERA_ROTATE_BUTTON("camera_rotate_button"),
    VIDEO_ON_BUTTON("video_on_button"),
    VIDEO_OFF_BUTTON("video_off_button"),
    SUB_VIDEO_VIEW("sub_video_view"),
    MAIN_VIDEO_VIEW("main_video_view"),
    OS_SETTING_BUTTON("os_settings");
    
    private final String label;

    private ClickableView(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
