/*
 * Defines two completion-button kinds for the web view bridge, each carrying a string value. The
 * Companion's fromValue turns an incoming name back into a constant by scanning values() in
 * declaration order and returning the first exact match.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public enum CompletionButtonType {
    SEND("SEND"),
    DONE("DONE");

    /**
     * Each value is the constant's own name spelled the same way, and fromValue compares names
     * against this field.
     */
    final String value;
    /** The constants in declaration order, as Kotlin's entries. */
    public static final java.util.List<CompletionButtonType> entries = java.util.Arrays.asList(values());

    CompletionButtonType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Unknown values fall back to DONE.
        @NotNull
        public final CompletionButtonType fromValue(@NotNull String name) {
            // A null name throws here, before the scan, so null never reaches the DONE fallback.
            Intrinsics.checkNotNullParameter(name, "name");
            CompletionButtonType[] types = CompletionButtonType.values();
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                CompletionButtonType item = types[i];
                // The comparison is exact and case-sensitive, so "send" matches nothing while
                // "SEND" returns SEND.
                if (Intrinsics.areEqual(item.getValue(), name)) {
                    return item;
                }
            }
            return CompletionButtonType.DONE;
        }
    }

    /**
     * The single Companion instance through which callers reach fromValue.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
}
