/*
 * Defines the messages the debug view sends to its view model: a load request carrying a URL, and
 * three navigation commands with no arguments. LoadInputUrlEvent compares by its URL. Each
 * navigation type exposes a shared INSTANCE and treats every object of its own type as equal.
 */
package com.linecorp.lorlevik.debug;

import app.core.TextBuilders;

import kotlin.jvm.internal.Intrinsics;

public abstract class DebugEvent {

    /**
     * Two instances with the same inputUrl, e.g. both "abc", are equal and hash alike, since the
     * hash is taken from the URL string itself.
     */
    public static final class LoadInputUrlEvent extends DebugEvent {
        public final String inputUrl;

        public LoadInputUrlEvent(String inputUrl) {
            super();
            // Null URLs are rejected here, which lets hashCode call the string's hashCode without
            // a check.
            Intrinsics.checkNotNullParameter(inputUrl, "inputUrl");
            this.inputUrl = inputUrl;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadInputUrlEvent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.inputUrl, ((LoadInputUrlEvent) obj).inputUrl)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.inputUrl.hashCode();
        }

        public final String toString() {
            return TextBuilders.appendClosing(new StringBuilder("LoadInputUrlEvent(inputUrl="), this.inputUrl, ")");
        }
    }

    public static final class GoBackEvent extends DebugEvent {
        /**
         * Shared instance; equals accepts any GoBackEvent, so the fixed hash below stays
         * consistent even if other instances are created.
         */
        public static final GoBackEvent INSTANCE = new GoBackEvent();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GoBackEvent)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // One constant for every object satisfies the equals contract, because all GoBackEvent
            // objects compare equal.
            return -1215218206;
        }

        public final String toString() {
            return "GoBackEvent";
        }
    }

    public static final class GoForwardEvent extends DebugEvent {
        /**
         * Shared instance; any GoForwardEvent equals any other, matching the constant hash.
         */
        public static final GoForwardEvent INSTANCE = new GoForwardEvent();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GoForwardEvent)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -87072634;
        }

        public final String toString() {
            return "GoForwardEvent";
        }
    }

    public static final class ReloadEvent extends DebugEvent {
        /**
         * Shared instance; any ReloadEvent equals any other, matching the constant hash.
         */
        public static final ReloadEvent INSTANCE = new ReloadEvent();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReloadEvent)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 508741752;
        }

        public final String toString() {
            return "ReloadEvent";
        }
    }
}
