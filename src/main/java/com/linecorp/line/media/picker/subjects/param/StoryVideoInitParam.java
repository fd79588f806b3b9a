/*
 * Immutable wrapper around one media item id, equal to another instance exactly when the ids are
 * equal.
 */
package com.linecorp.line.media.picker.subjects.param;

public final class StoryVideoInitParam {

    private final long mediaItemId;

    public StoryVideoInitParam(long mediaItemId) {
        this.mediaItemId = mediaItemId;
    }

    public final long getMediaItemId() {
        return this.mediaItemId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StoryVideoInitParam) {
            return this.mediaItemId == ((StoryVideoInitParam) obj).mediaItemId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits with XOR, so small ids such as 7 hash to
        // themselves.
        return Long.hashCode(this.mediaItemId);
    }

    @Override
    public String toString() {
        return "StoryVideoInitParam(mediaItemId=" + this.mediaItemId + ")";
    }
}
