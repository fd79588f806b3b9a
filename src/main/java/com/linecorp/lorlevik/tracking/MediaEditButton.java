/*
 * Names the media editor's tool buttons and mute buttons for tracking. Each carries a click event
 * name, a tracking tag and, for tool buttons, an AnalyticsCategory held as its screen. The
 * companion resolves a click target string to a constant by matching the event name, and returns
 * null when none matches.
 */
package com.linecorp.lorlevik.tracking;

import analytics2.AnalyticsCategory;
import app.util.h0_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public enum MediaEditButton {
    /**
     * Each editing button carries its matching MEDIA_EDIT_* AnalyticsCategory entry.
     */
    CROP_BUTTON("crop.rotate_edit", "croprotate", AnalyticsCategory.MEDIA_EDIT_CROP_ROTATE),
    TEXT_BUTTON("text_edit", "text", AnalyticsCategory.MEDIA_EDIT_TEXT),
    DOODLE_BUTTON("doodle_edit", "doodle", AnalyticsCategory.MEDIA_EDIT_DOODLE),
    BLUR_BUTTON("blur_edit", "blur", AnalyticsCategory.MEDIA_EDIT_BLUR),
    /**
     * The two mute entries have no AnalyticsCategory, so getScreen returns null for them; unlike
     * the tool buttons, their tracking tag equals their event name.
     */
    MUTE_OFF("mute_off", "mute_off", null),
    MUTE_ON("mute_on", "mute_on", null),
    TRIM_EDIT("trim_edit", "trim", AnalyticsCategory.MEDIA_EDIT_TRIM);

    public static final class MediaEditButtonCompanion {
        private MediaEditButtonCompanion() {
            super();
        }

        public MediaEditButtonCompanion(sm.g_2 marker) {
            this();
        }

        // Looks up the button by its event name; null when none matches.
        public final MediaEditButton fromClickTarget(String clickTarget) {
            Intrinsics.checkNotNullParameter(clickTarget, "clickTarget");
            // Rebuilt on each call from values(), keyed by event name; with a duplicate event name
            // the later constant would win.
            Map map = new LinkedHashMap(kotlin.ranges.RangesKt.coerceAtLeast(h0_2.c(MediaEditButton.values().length), 16));
            for(Object button: MediaEditButton.values()) {
                map.put(((MediaEditButton)button).getEventName(), ((MediaEditButton)button));
            }

            // Example: "trim_edit" gives TRIM_EDIT, while its tag "trim" gives null.
            return (MediaEditButton)map.get(clickTarget);
        }
    }

    public static final MediaEditButtonCompanion Companion;
    private final String eventName;
    private final AnalyticsCategory screen;
    private final String trackingTag;

    static {
        Companion = new MediaEditButtonCompanion(null);
    }

    /**
     * The callScreen argument is stored in the screen field that getScreen returns.
     */
    private MediaEditButton(String eventName, String trackingTag, AnalyticsCategory callScreen) {
        this.eventName = eventName;
        this.trackingTag = trackingTag;
        this.screen = callScreen;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final String getTrackingTag() {
        return this.trackingTag;
    }

    public final AnalyticsCategory getScreen() {
        return this.screen;
    }
}
