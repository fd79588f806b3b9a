/*
 * Holds a fixed maximum distance and a progress value that is never negative, plus whether any
 * progress has been set.
 */
package com.linecorp.lorlevik.voip.call.incoming;

public final class DragProgress {
    private final float maxDistance;
    private float progress;
    private boolean hasValue;

    public DragProgress(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final float getMaxDistance() {
        return this.maxDistance;
    }

    public final boolean hasProgress() {
        return this.hasValue;
    }

    public final void setProgress(float progress) {
        this.hasValue = true;
        // Negative input is stored as 0 but still counts as set.
        this.progress = Math.max(progress, 0.0f);
    }
}
