/*
 * Base for audio and video streams that wrap a NativeInstance handle, whose address subclasses
 * pass to native calls.
 */
package com.linecorp.andromeda.core.session;

import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;

public abstract class StreamBase implements NativeRepresentable {

    public enum StreamType {
        AUDIO,
        VIDEO
    }

    public enum Direction {
        TX(0x01),
        RX(0x02),
        /**
         * 0x03 equals TX | RX (0x01 | 0x02).
         */
        TXRX(0x03),
        NONE(0x00);

        /**
         * Linear search over the values; a code with no match, such as 4, yields null, so callers
         * must check the result.
         */
        public static Direction fromCode(int code) {
            for (Direction item : Direction.values()) {
                if (item.code == code) {
                    return item;
                }
            }
            return null;
        }

        public final int code;

        Direction(int code) {
            this.code = code;
        }
    }

    private final NativeInstance handle;

    StreamBase(StreamType type, NativeInstance handle) {
        this.handle = handle;
    }

    public final NativeInstance getHandle() {
        return handle;
    }

}
