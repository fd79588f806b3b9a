package com.linecorp.andromeda.core.session;

import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;

/**
 * Base class for AudioStream and VideoSession, holding the native handle.
 */
@SuppressWarnings({"unused", "WeakerAccess", "UnspecifiedFieldInitialization"})
public abstract class BaseStream implements NativeRepresentable {

    public enum StreamKind {
        AUDIO, VIDEO
    }

    /**
     * Direction of a stream.
     */
    public enum Direction {

        /** Send the stream */
        TX(1),

        /** Receive the stream */
        RX(2),

        /** Send and receive the stream */
        TXRX(3),

        /** No direction */
        NONE(0);

        public final int code;

        Direction(final int code) {
            this.code = code;
        }

        /**
         * An unknown code returns null instead of throwing, so event directions built from it may
         * be null.
         */
        public static Direction fromValue(final int code) {
            for (final Direction direction : Direction.values()) {
                if (direction.code == code) {
                    return direction;
                }
            }
            return null;
        }
    }

    private final NativeInstance handle;

    BaseStream(final StreamKind type, final NativeInstance handle) {
        this.handle = handle;
    }

    /**
     * @brief Get the native handle
     *
     * @return NativeInstance
     */
    public final NativeInstance getHandle() {
        return this.handle;
    }
}
