/*
 * Models the outcome of a call in three forms. Busy and Idle are singletons, and Elapsed carries a
 * long value.
 */
package com.linecorp.lorlevik.api;

public abstract class CallResult {

    public static final class Busy extends CallResult {
        public static final Busy INSTANCE = new Busy();

        private Busy() {
            super(null);
        }
    }

    public static final class Elapsed extends CallResult {
        private final long value;

        public Elapsed(long value) {
            super(null);
            this.value = value;
        }

        public final long getValue() {
            return this.value;
        }
    }

    public static final class Idle extends CallResult {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    private CallResult() {
    }

    /**
     * Takes a marker argument and delegates to the private constructor, which lets the nested
     * subclasses call super(null).
     */
    public CallResult(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
