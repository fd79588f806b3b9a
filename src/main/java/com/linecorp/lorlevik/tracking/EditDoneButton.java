/*
 * Lists the edit-screen done buttons, each pairing the click target string that arrives in a click
 * map with the shorter name logged as item_name. logClickEvent uses fromClickTarget to tell
 * edit-done clicks apart from other targets.
 */
package com.linecorp.lorlevik.tracking;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public enum EditDoneButton {
    CROP_DONE_BUTTON("crop.rotate_done", "croprotate"),
    TEXT_DONE_BUTTON("text_done", "text"),
    DOODLE_DONE_BUTTON("doodle_done", "doodle"),
    BLUR_DONE_BUTTON("blur_done", "blur"),
    TRIM_DONE("trim_done", "trim");
    
    public static final Companion Companion = new Companion(null);
    private final String analyticsName;
    private final String clickTarget;

    public static final class Companion {
        private Companion() {
        }

        public final EditDoneButton fromClickTarget(String clickTarget) {
            // Rebuilds the target-to-constant map on every call, sized at least 16; an unknown or
            // null target returns null. E.g. blur_done gives BLUR_DONE_BUTTON.
            Map linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(EditDoneButton.values().length), 16));
            for (EditDoneButton editDoneButton : EditDoneButton.values()) {
                linkedHashMap.put(editDoneButton.getClickTarget(), editDoneButton);
            }
            return (EditDoneButton) linkedHashMap.get(clickTarget);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    /**
     * The click target comes first and the analytics name second, e.g. crop.rotate_done is logged
     * as croprotate.
     */
    private EditDoneButton(String clickTarget, String analyticsName) {
        this.clickTarget = clickTarget;
        this.analyticsName = analyticsName;
    }

    public final String getClickTarget() {
        return this.clickTarget;
    }

    public final String getAnalyticsName() {
        return this.analyticsName;
    }
}
