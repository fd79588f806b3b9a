package app.media5;

/**
 * The kind of media a save request holds; the writers pick the MediaStore collection and the
 * public directory by it.
 */
public abstract class MediaCategory<T extends MediaMetadata> {
    public static final ImageCategory Image = new ImageCategory();
    public static final VideoCategory Video = new VideoCategory();

    public static final class ImageCategory extends MediaCategory<MediaMetadata.Image> {
    }

    public static final class VideoCategory extends MediaCategory<MediaMetadata> {
    }
}
