/*
 * Lists the actions a picker item can trigger, each binding a toast flag and a label resource id
 * taken from StyleIds; callers read both through the two getters.
 */
package com.linecorp.line.media.picker;

import com.linecorp.line.media.StyleIds;

public enum ItemAction {
    SEND_ITEM(true, false, StyleIds.sendItemLabel),
    CHECK_ITEM(true, true, StyleIds.checkItemLabel),
    VIEW_IMAGE_ITEM(true, true, StyleIds.viewImageItemLabel),
    VIEW_VIDEO_ITEM(true, true, StyleIds.viewVideoItemLabel),
    /**
     * Only this constant reports false from getShowToast.
     */
    NO_TOAST(false, false, StyleIds.viewVideoItemLabel);

    private final int labelResId;
    private final boolean showToast;

    ItemAction(boolean showToast, boolean unusedFlag, int labelResId) {
        this.showToast = showToast;
        this.labelResId = labelResId;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public boolean getShowToast() {
        return showToast;
    }
}
