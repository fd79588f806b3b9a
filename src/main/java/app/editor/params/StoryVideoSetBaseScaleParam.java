/*
 * Value pairing a media item id with a scale factor, compared, hashed and printed field by field.
 */
package app.editor.params;

public final class StoryVideoSetBaseScaleParam {
    public final long mediaItemId;
    public final float scaleFactor;

    /**
     * The scale factor comes before the id in the argument list.
     */
    public StoryVideoSetBaseScaleParam(float scaleFactor, long mediaItemId) {
        this.mediaItemId = mediaItemId;
        this.scaleFactor = scaleFactor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryVideoSetBaseScaleParam)) {
            return false;
        }
        StoryVideoSetBaseScaleParam storyVideoSetBaseScaleParam = (StoryVideoSetBaseScaleParam) obj;
        if (this.mediaItemId != storyVideoSetBaseScaleParam.mediaItemId) {
            return false;
        }
        // Float.compare treats NaN scales as equal, and 0.0f and -0.0f as different.
        return Float.compare(this.scaleFactor, storyVideoSetBaseScaleParam.scaleFactor) == 0;
    }

    public final int hashCode() {
        // For id 1 and scale 1.0f the hash is 31 * 1 plus Float.hashCode(1.0f) = 1065353216,
        // giving 1065353247.
        return Float.hashCode(this.scaleFactor) + (Long.hashCode(this.mediaItemId) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StoryVideoSetBaseScaleParam(mediaItemId=");
        sb.append(this.mediaItemId);
        sb.append(", scaleFactor=");
        return sb.append(this.scaleFactor).append(')').toString();
    }
}
