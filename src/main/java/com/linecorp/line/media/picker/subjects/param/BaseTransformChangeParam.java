/*
 * Value pairing a media item id with a Transform, which may be null. Equality and hashing cover
 * both fields, so two params for the same item with equal transforms compare equal.
 */
package com.linecorp.line.media.picker.subjects.param;

import bj.Transform;

import kotlin.jvm.internal.Intrinsics;

public final class BaseTransformChangeParam {
    private final long mediaItemId;
    private final Transform transform;

    public BaseTransformChangeParam(long mediaItemId, Transform transform) {
        this.mediaItemId = mediaItemId;
        this.transform = transform;
    }

    public final long getMediaItemId() {
        return this.mediaItemId;
    }

    public final Transform getTransform() {
        return this.transform;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaseTransformChangeParam)) {
            return false;
        }
        BaseTransformChangeParam param = (BaseTransformChangeParam) other;
        if (this.mediaItemId != param.mediaItemId) {
            return false;
        }
        return Intrinsics.areEqual(this.transform, param.transform);
    }

    public int hashCode() {
        int result = Long.hashCode(this.mediaItemId);
        Transform transform = this.transform;
        // Long.hashCode folds the high and low 32 bits together; for example, id 5 with a null
        // transform gives 5 * 31 + 0 = 155.
        return (result * 31) + (transform == null ? 0 : transform.hashCode());
    }

    public String toString() {
        return "BaseTransformChangeParam(mediaItemId=" + this.mediaItemId + ", transform=" + this.transform + ")";
    }
}
