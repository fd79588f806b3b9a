/*
 * Single factory method that builds a StatefulMediaPlayer from a context, a looper and a
 * PlayerConfiguration.
 */
package videoplayer;

import android.content.Context;
import android.os.Looper;

import media.player.StatefulMediaPlayer;

import video.player2.PlayerConfiguration;

public interface PlayerFactory {
    StatefulMediaPlayer createPlayer(final Context context, final Looper looper, final PlayerConfiguration configuration);
}
