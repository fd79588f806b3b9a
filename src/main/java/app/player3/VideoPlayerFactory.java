/*
 * A single factory method creates each VideoPlayer, given a context, looper and two switches.
 */
package app.player3;

import android.content.Context;
import android.os.Looper;

/**
 * Makes the video view's players.
 */
public interface VideoPlayerFactory {
    VideoPlayer createPlayer(Context context, Looper looper, boolean useNewExoPlayer, boolean usePlaybackQualityLogging);
}
