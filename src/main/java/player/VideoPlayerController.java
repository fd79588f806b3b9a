package player;

import d8.f0_2;

import video.player2.VideoDataSource;

/**
 * The video player controller whose prepare step androidx.fragment.app.b_2 runs: exoPlayer the
 * player, currentDataSource the source being played (with its start position).
 */
public class VideoPlayerController {
    public f0_2 exoPlayer;
    public VideoDataSource currentDataSource;
}
