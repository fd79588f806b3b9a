/*
 * Immutable message carrying a media item id and an x/y distance pair, with value equality over
 * all three fields.
 */
package com.linecorp.line.media.picker.subjects.param;

import kotlin.jvm.internal.Intrinsics;
public final class StoryVideoAddBasePositionParam {

    private final long mediaItemId;
    private final float distanceX;
    private final float distanceY;

    /**
     * Stores the values as given; no range or sign check is made on the distances.
     */
    public StoryVideoAddBasePositionParam(long mediaItemId, float distanceX, float distanceY) {
        this.mediaItemId = mediaItemId;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
    }

    public final float getDistanceX() {
        return this.distanceX;
    }

    public final float getDistanceY() {
        return this.distanceY;
    }

    public final long getMediaItemId() {
        return this.mediaItemId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryVideoAddBasePositionParam)) {
            return false;
        }
        StoryVideoAddBasePositionParam storyVideoAddBasePositionParam = (StoryVideoAddBasePositionParam) obj;
        // Matches only when the id and both distances match; the id check runs first and
        // short-circuits.
        return this.mediaItemId == storyVideoAddBasePositionParam.mediaItemId && Intrinsics.areEqual((Float) this.distanceX, storyVideoAddBasePositionParam.distanceX) && Intrinsics.areEqual((Float) this.distanceY, storyVideoAddBasePositionParam.distanceY);
    }

    @Override
    public int hashCode() {
        // Folds id, distanceX and distanceY in that order with multiplier 31; id 1 hashes to 1, so
        // with both distances 0.0f the result is (0 + 1·31)·31 + 0 = 961.
        return Float.hashCode(this.distanceY) + ((Float.hashCode(this.distanceX) + (Long.hashCode(this.mediaItemId) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "StoryVideoAddBasePositionParam(mediaItemId=" + this.mediaItemId + ", distanceX=" + this.distanceX + ", distanceY=" + this.distanceY + ")";
    }
}
