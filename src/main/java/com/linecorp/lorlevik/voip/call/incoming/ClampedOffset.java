/*
 * Holds a non-negative offset, a fixed limit, and whether any offset was ever set. setOffset
 * floors negative input at 0 (for example, -12 becomes 0) and marks the offset as set; the limit
 * is only stored and read back.
 */
package com.linecorp.lorlevik.voip.call.incoming;

public final class ClampedOffset {

    private final float limit;
    private boolean offsetSet;
    private float offset;

    public ClampedOffset(float limit) {
        this.limit = limit;
    }

    public final float getOffset() {
        return this.offset;
    }

    public final float getLimit() {
        return this.limit;
    }

    public final boolean isOffsetSet() {
        return this.offsetSet;
    }

    public final void setOffset(float value) {
        this.offsetSet = true;
        this.offset = Math.max(value, 0.0f);
    }
}
