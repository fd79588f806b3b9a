/*
 * Value holding a media item id and an X/Y distance pair, with field-wise equality, hashing and
 * text form.
 */
package app.editor.params;

import bt.m_2;

public final class StoryVideoAddBasePositionParam {
    public final long mediaItemId;
    public final float distanceX;
    public final float distanceY;

    /**
     * Arguments come in the order distanceX, distanceY, then mediaItemId, which differs from the
     * field order.
     */
    public StoryVideoAddBasePositionParam(float distanceX, float distanceY, long mediaItemId) {
        this.mediaItemId = mediaItemId;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryVideoAddBasePositionParam)) {
            return false;
        }
        StoryVideoAddBasePositionParam storyVideoAddBasePositionParam = (StoryVideoAddBasePositionParam) obj;
        if (this.mediaItemId != storyVideoAddBasePositionParam.mediaItemId) {
            return false;
        }
        // Float.compare makes NaN equal to NaN but 0.0f unequal to -0.0f, so distances of 0 and -0
        // on one axis give unequal params.
        if (Float.compare(this.distanceX, storyVideoAddBasePositionParam.distanceX) == 0) {
            return Float.compare(this.distanceY, storyVideoAddBasePositionParam.distanceY) == 0;
        }
        return false;
    }

    public final int hashCode() {
        // distanceY enters through Float.hashCode, whose bit-based value agrees with
        // Float.compare, so 0.0f and -0.0f hash differently.
        return Float.hashCode(this.distanceY) + m_2.c(this.distanceX, Long.hashCode(this.mediaItemId) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StoryVideoAddBasePositionParam(mediaItemId=");
        sb.append(this.mediaItemId);
        sb.append(", distanceX=");
        sb.append(this.distanceX);
        sb.append(", distanceY=");
        return sb.append(this.distanceY).append(')').toString();
    }
}
