package video.provider;

import video.player2.StreamingVideoPlayer;

/**
 * Makes the app's video players (playback.support.PlayerFactory).
 */
public interface PlayerProvider extends services.ServiceProvider {
    StreamingVideoPlayer create();
}
