package d8;

/**
 * ExoPlayer's audio focus manager under its merged name: e gives the player command for a playback
 * state and play-when-ready.
 */
public abstract class c_2 {
    public abstract int e(int playbackState, boolean playWhenReady);
}
