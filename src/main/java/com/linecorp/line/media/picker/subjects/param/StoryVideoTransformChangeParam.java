/*
 * Immutable message linking a media item id to a Transform that may be null; equals, hashCode and
 * toString cover both fields.
 */
package com.linecorp.line.media.picker.subjects.param;

import kotlin.jvm.internal.Intrinsics;
import transform.Transform;

public final class StoryVideoTransformChangeParam {

    private final long mediaItemId;
    private final Transform transform;

    /**
     * The transform is stored as passed, not copied, so later changes to that object show through
     * getTransform and can shift equals and hashCode.
     */
    public StoryVideoTransformChangeParam(long mediaItemId, Transform transform) {
        this.mediaItemId = mediaItemId;
        this.transform = transform;
    }

    public final long getMediaItemId() {
        return this.mediaItemId;
    }

    public final Transform getTransform() {
        return this.transform;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryVideoTransformChangeParam)) {
            return false;
        }
        StoryVideoTransformChangeParam storyVideoTransformChangeParam = (StoryVideoTransformChangeParam) obj;
        // areEqual treats two null transforms as equal and otherwise delegates to
        // Transform.equals.
        return this.mediaItemId == storyVideoTransformChangeParam.mediaItemId && Intrinsics.areEqual(this.transform, storyVideoTransformChangeParam.transform);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.mediaItemId) * 31;
        Transform transform = this.transform;
        // A null transform adds 0, so id 3 with no transform hashes to 93.
        return result + (transform == null ? 0 : transform.hashCode());
    }

    @Override
    public String toString() {
        return "StoryVideoTransformChangeParam(mediaItemId=" + this.mediaItemId + ", transform=" + this.transform + ")";
    }
}
