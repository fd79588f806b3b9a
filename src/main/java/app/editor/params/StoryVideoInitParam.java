/*
 * Identifies a media item by id alone; equality, hashing and text form are all based on that one
 * id.
 */
package app.editor.params;

public final class StoryVideoInitParam {
    public final long mediaItemId;

    public StoryVideoInitParam(long mediaItemId) {
        this.mediaItemId = mediaItemId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryVideoInitParam)) {
            return false;
        }
        if (this.mediaItemId != ((StoryVideoInitParam) obj).mediaItemId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so id 5 hashes to 5 and id 4294967296 (1L
        // << 32) hashes to 1.
        return Long.hashCode(this.mediaItemId);
    }

    public final String toString() {
        return "StoryVideoInitParam(mediaItemId=" + this.mediaItemId + ')';
    }
}
