package app.media5;

/**
 * What a saved media file is called and which type it has. The writers name the entry after
 * baseName() and give it the MIME type of mimeType().
 */
public abstract class MediaMetadata {
    public final String name;
    public final OutputFormat format;

    MediaMetadata(String name, OutputFormat format) {
        this.name = name;
        this.format = format;
    }

    public String baseName() {
        return this.name;
    }

    public OutputFormat mimeType() {
        return this.format;
    }

    /** A video, saved in the given format. */
    public static final class Video extends MediaMetadata {
        public Video(String name, OutputFormat format) {
            super(name, format);
        }
    }

    /** A still image, saved in the given format. */
    public static final class Image extends MediaMetadata {
        public Image(String name, OutputFormat format) {
            super(name, format);
        }
    }
}
