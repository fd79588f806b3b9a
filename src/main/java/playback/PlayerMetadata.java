package playback;

/** What the player reports about the media it plays. */
public final class PlayerMetadata {
}
