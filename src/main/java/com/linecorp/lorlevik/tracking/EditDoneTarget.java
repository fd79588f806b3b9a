/*
 * Names the done buttons of the media editor's tools, each with the event name a click carries and
 * a shorter tracking tag. The companion maps a click target string back to its constant.
 */
package com.linecorp.lorlevik.tracking;

import app.util.h0_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public enum EditDoneTarget {
    CROP_DONE_BUTTON("crop.rotate_done", "croprotate"),
    TEXT_DONE_BUTTON("text_done", "text"),
    DOODLE_DONE_BUTTON("doodle_done", "doodle"),
    BLUR_DONE_BUTTON("blur_done", "blur"),
    TRIM_DONE("trim_done", "trim");

    public static final class EditDoneTargetCompanion {
        private EditDoneTargetCompanion() {
            super();
        }

        public EditDoneTargetCompanion(sm.g_2 marker) {
            this();
        }

        // Looks up the target by its event name; null when none matches.
        public final EditDoneTarget fromClickTarget(String clickTarget) {
            Intrinsics.checkNotNullParameter(clickTarget, "clickTarget");
            // A fresh map is built on every call, keyed by event name, with an initial capacity of
            // at least 16. Event names must stay distinct, or a later constant replaces an earlier
            // one in the map.
            Map map = new LinkedHashMap(kotlin.ranges.RangesKt.coerceAtLeast(h0_2.c(EditDoneTarget.values().length), 16));
            for(Object target: EditDoneTarget.values()) {
                map.put(((EditDoneTarget)target).getEventName(), ((EditDoneTarget)target));
            }

            // Example: "text_done" returns TEXT_DONE_BUTTON, while the tracking tag "text" returns
            // null.
            return (EditDoneTarget)map.get(clickTarget);
        }
    }

    public static final EditDoneTargetCompanion Companion;
    private final String eventName;
    private final String trackingTag;

    static {
        Companion = new EditDoneTargetCompanion(null);
    }

    private EditDoneTarget(String eventName, String trackingTag) {
        this.eventName = eventName;
        this.trackingTag = trackingTag;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final String getTrackingTag() {
        return this.trackingTag;
    }
}
