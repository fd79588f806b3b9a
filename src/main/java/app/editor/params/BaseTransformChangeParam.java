/*
 * Immutable value pairing a media item id with a CropRect transform, with equality, hashing and
 * text form built from both fields.
 */
package app.editor.params;

import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;

import kotlin.jvm.internal.Intrinsics;

import basetransform.CropRect;

public final class BaseTransformChangeParam {
    public final long mediaItemId;
    public final CropRect transform;

    public BaseTransformChangeParam(long mediaItemId, MergeMinMax2DTransform transform) {
        this.mediaItemId = mediaItemId;
        this.transform = transform;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseTransformChangeParam)) {
            return false;
        }
        BaseTransformChangeParam baseTransformChangeParam = (BaseTransformChangeParam) obj;
        if (this.mediaItemId != baseTransformChangeParam.mediaItemId) {
            return false;
        }
        // Intrinsics.areEqual handles null, so two params with the same id and a null transform on
        // both sides are equal.
        return Intrinsics.areEqual(this.transform, baseTransformChangeParam.transform);
    }

    public final int hashCode() {
        // The hash is 31 times the id's hash plus the transform's hash, with 0 for a null
        // transform; id 2 with no transform gives 62.
        int hashCode = Long.hashCode(this.mediaItemId) * 31;
        CropRect cropRect = this.transform;
        return hashCode + (cropRect == null ? 0 : cropRect.hashCode());
    }

    public final String toString() {
        return "BaseTransformChangeParam(mediaItemId=" + this.mediaItemId + ", transform=" + this.transform + ')';
    }
}
