/*
 * Enumerates picker item actions; each pairs a flag saying whether a toast is shown with a Layout2
 * resource id, read through the two getters.
 */
package com.linecorp.line.media.picker;

import app.res.Layout2;

public enum PickerItemAction {
    SEND_ITEM(true, false, Layout2.send_item),
    CHECK_ITEM(true, true, Layout2.check_item),
    VIEW_IMAGE_ITEM(true, true, Layout2.view_image_item),
    VIEW_VIDEO_ITEM(true, true, Layout2.view_video_item),
    /**
     * Reuses VIEW_VIDEO_ITEM's resource id, but is the only constant whose showToast is false.
     */
    NO_TOAST(false, false, Layout2.view_video_item);

    private final boolean showToast;
    private final int messageResId;

    PickerItemAction(boolean showToast, boolean handled, int messageResId) {
        this.showToast = showToast;
        this.messageResId = messageResId;
    }

    public int getMessageResId() {
        return this.messageResId;
    }

    public boolean getShowToast() {
        return this.showToast;
    }
}
