package playback;

import app.playback.PlaybackLogSession;

/**
 * A player's playback quality statistics.
 */
public interface PlaybackStatsSource {
    PlaybackLogSession getStats();

    /** Ends the statistics gathered so far, before a new start. */
    void flush();
}
