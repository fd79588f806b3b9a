package app.video;

/** The metadata a video's player reports. */
public final class VideoMetadata {
    public final int value;

    public VideoMetadata(int value) {
        this.value = value;
    }
}
