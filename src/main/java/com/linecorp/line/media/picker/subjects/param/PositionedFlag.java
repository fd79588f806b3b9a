/*
 * Immutable pair of a position and an on/off flag for it.
 */
package com.linecorp.line.media.picker.subjects.param;

public class PositionedFlag {
    public final int position;
    public final boolean enabled;
    public PositionedFlag(int position, boolean enabled) {
        this.position = position;
        this.enabled = enabled;
    }
}
