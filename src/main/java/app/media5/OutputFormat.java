package app.media5;

/** The file formats media is saved in, with their MIME types. */
public enum OutputFormat {
    PNG("image/png"),
    JPG("image/jpeg"),
    GIF("image/gif"),
    MP4("video/mp4");

    private final String mimeType;

    OutputFormat(String mimeType) {
        this.mimeType = mimeType;
    }

    public String value() {
        return this.mimeType;
    }
}
