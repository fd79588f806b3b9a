package playback;

/** The playback over the player. */
public final class PlaybackImpl implements Playback {
    public static final int DEFAULT_FLAGS = 0;
}
