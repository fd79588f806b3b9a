/*
 * Adds to VideoPlayer one call that prepares a stream, given a looper, a bandwidth meter and a
 * configuration.
 */
package video.player2;

import android.os.Looper;

import player.buffer.BandwidthMeter;

public interface StreamingVideoPlayer extends VideoPlayer {
    void prepareStream(String source, Looper looper, BandwidthMeter bandwidthMeter, PlayerConfiguration playerConfiguration);
}
