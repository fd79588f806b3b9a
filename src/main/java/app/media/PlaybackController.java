package app.media;

/** Brings the playback's views up to date. */
public interface PlaybackController {
    void update();
}
