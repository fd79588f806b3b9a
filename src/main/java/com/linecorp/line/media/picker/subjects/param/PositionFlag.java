/*
 * Immutable boolean flag tied to an int position.
 */
package com.linecorp.line.media.picker.subjects.param;

public class PositionFlag {
    public final boolean enabled;
    public final int position;

    /**
     * Arguments come as position then enabled, the reverse of the field order.
     */
    public PositionFlag(int position, boolean enabled) {
        this.position = position;
        this.enabled = enabled;
    }
}
