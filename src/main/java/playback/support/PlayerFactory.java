/*
 * Builds each StreamingVideoPlayer as a new PlayerWrapper tied to the calling thread's Looper, or
 * to the main Looper when that thread has none, with PlayerConfiguration(0) and full volume 1.0.
 */
package playback.support;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import video.provider.PlayerProvider;

import video.player.PlayerWrapper;
import video.player2.PlayerConfiguration;
import video.player2.StreamingVideoPlayer;

public final class PlayerFactory implements PlayerProvider {
    @Override
    public StreamingVideoPlayer create() {
        PlayerWrapper playerWrapper = new PlayerWrapper();
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            myLooper = Looper.getMainLooper();
            Intrinsics.checkNotNullExpressionValue(myLooper, "getMainLooper()");
        }
        playerWrapper.looper = myLooper;
        playerWrapper.playerConfiguration = new PlayerConfiguration(0);
        playerWrapper.volume = 1.0f;
        return playerWrapper;
    }
}
