/*
 * Immutable message pairing a media item id with a scale factor, compared and hashed on both
 * fields.
 */
package com.linecorp.line.media.picker.subjects.param;

import kotlin.jvm.internal.Intrinsics;
public final class StoryVideoSetBaseScaleParam {

    private final long mediaItemId;
    private final float scaleFactor;

    /**
     * The scale factor is stored unchecked, so zero or negative values pass through.
     */
    public StoryVideoSetBaseScaleParam(long mediaItemId, float scaleFactor) {
        this.mediaItemId = mediaItemId;
        this.scaleFactor = scaleFactor;
    }

    public final float getScaleFactor() {
        return this.scaleFactor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryVideoSetBaseScaleParam)) {
            return false;
        }
        StoryVideoSetBaseScaleParam storyVideoSetBaseScaleParam = (StoryVideoSetBaseScaleParam) obj;
        // Both the id and the scale factor must match; the id check runs first and short-circuits.
        return this.mediaItemId == storyVideoSetBaseScaleParam.mediaItemId && Intrinsics.areEqual((Float) this.scaleFactor, storyVideoSetBaseScaleParam.scaleFactor);
    }

    @Override
    public int hashCode() {
        // Id hash times 31 plus the float's hash: id 2 with scale 0.0f gives 62.
        return Float.hashCode(this.scaleFactor) + (Long.hashCode(this.mediaItemId) * 31);
    }

    @Override
    public String toString() {
        return "StoryVideoSetBaseScaleParam(mediaItemId=" + this.mediaItemId + ", scaleFactor=" + this.scaleFactor + ")";
    }
}
