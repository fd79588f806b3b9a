/*
 * Names on-screen call controls and video views with the view name reported for each in tracking;
 * BACK_KEY, for example, is reported as minimize_button.
 */
package com.linecorp.lorlevik.tracking;

public enum ViewElement {
    BACK_KEY("minimize_button"),
    CAMERA_SWITCH_BUTTON("camera_switch_button"),
    CAMERA_ROTATE_BUTTON("camera_rotate_button"),
    VIDEO_ON_BUTTON("video_on_button"),
    VIDEO_OFF_BUTTON("video_off_button"),
    SUB_VIDEO_VIEW("sub_video_view"),
    MAIN_VIDEO_VIEW("main_video_view"),
    OS_SETTING_BUTTON("os_settings");

    private final String viewName;

    private ViewElement(String viewName) {
        this.viewName = viewName;
    }

    public final String getViewName() {
        return this.viewName;
    }
}
