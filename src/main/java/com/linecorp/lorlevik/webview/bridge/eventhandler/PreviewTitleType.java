/*
 * Defines two preview-title kinds for the web view bridge, each carrying a string value. The
 * Companion's fromValue scans values() in declaration order and returns the constant whose value
 * equals the name exactly.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public enum PreviewTitleType {
    CHAT_ROOM("CHAT_ROOM"),
    COMMON("COMMON");

    /**
     * Each value matches its constant's name, and fromValue compares incoming names against it.
     */
    final String value;
    /** The constants in declaration order, as Kotlin's entries. */
    public static final java.util.List<PreviewTitleType> entries = java.util.Arrays.asList(values());

    PreviewTitleType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Unknown values fall back to COMMON.
        @NotNull
        public final PreviewTitleType fromValue(@NotNull String name) {
            // A null name throws here, before the loop, so null never falls back to COMMON.
            Intrinsics.checkNotNullParameter(name, "name");
            PreviewTitleType[] types = PreviewTitleType.values();
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                PreviewTitleType item = types[i];
                // The match is case-sensitive, so "chat_room" skips CHAT_ROOM and ends at the
                // fallback.
                if (Intrinsics.areEqual(item.getValue(), name)) {
                    return item;
                }
            }
            return PreviewTitleType.COMMON;
        }
    }

    /**
     * The shared Companion instance used to call fromValue.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
}
