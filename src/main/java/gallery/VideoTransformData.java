/*
 * Holds an immutable, serializable snapshot of a video's placement on its background, and defines
 * value equality over all six fields.
 */
package gallery;

import java.io.Serializable;
import java.util.Objects;

import background.Background;

/**
 * Where a video sits on its background when it is sent: the background, the video's size,
 * rotation and position.
 */
public final class VideoTransformData implements Serializable {
    public final Background imageSource;
    public final float width;
    public final float height;
    public final float rotation;
    public final float x;
    public final float y;

    public VideoTransformData(Background imageSource, float width, float height, float rotation, float x, float y) {
        this.imageSource = imageSource;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof VideoTransformData)) {
            return false;
        }
        VideoTransformData that = (VideoTransformData) other;
        return Objects.equals(imageSource, that.imageSource) && width == that.width && height == that.height
                && rotation == that.rotation && x == that.x && y == that.y;
    }

    @Override
    public int hashCode() {
        return Objects.hash(imageSource, width, height, rotation, x, y);
    }
}
