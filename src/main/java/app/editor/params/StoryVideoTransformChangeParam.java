/*
 * Value pairing a media item id with a CropRect transform, with equality and hashing over both
 * fields; a null transform is allowed.
 */
package app.editor.params;

import kotlin.jvm.internal.Intrinsics;

import basetransform.CropRect;

public final class StoryVideoTransformChangeParam {
    public final long mediaItemId;
    public final CropRect transform;

    public StoryVideoTransformChangeParam(long mediaItemId, CropRect transform) {
        this.mediaItemId = mediaItemId;
        this.transform = transform;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryVideoTransformChangeParam)) {
            return false;
        }
        StoryVideoTransformChangeParam storyVideoTransformChangeParam = (StoryVideoTransformChangeParam) obj;
        if (this.mediaItemId != storyVideoTransformChangeParam.mediaItemId) {
            return false;
        }
        // areEqual handles null on either side and calls CropRect.equals only when this transform
        // is non-null.
        return Intrinsics.areEqual(this.transform, storyVideoTransformChangeParam.transform);
    }

    public final int hashCode() {
        int hashCode = Long.hashCode(this.mediaItemId) * 31;
        CropRect cropRect = this.transform;
        // A null transform adds 0, so id 2 with no transform hashes to 62.
        return hashCode + (cropRect == null ? 0 : cropRect.hashCode());
    }

    public final String toString() {
        return "StoryVideoTransformChangeParam(mediaItemId=" + this.mediaItemId + ", transform=" + this.transform + ')';
    }
}
