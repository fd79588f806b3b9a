package d8;

/**
 * ExoPlayer's playback info under its merged name: a its timeline, e the playback state; d copies it
 * with a playback error, e with a playback state.
 */
public abstract class e1_2 {
    public Timeline a;
    public int e;

    public abstract e1_2 d(Exception playbackError);

    public abstract e1_2 e(int playbackState);

    public abstract static class Timeline {
        /** Whether the timeline is empty. */
        public abstract boolean q();
    }
}
