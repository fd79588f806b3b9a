package app.player;

import bt.n_2;

import com.google.android.exoplayer2.ExoPlayer;

import playback.support.PlayerEventHandler;

public final class PlayerWrapper {
    public final ExoPlayer player;
    public final PlayerEventHandler eventHandler;
    public boolean prepared = false;
    public boolean released = false;

    /**
     * Only eventHandler goes through the n_2.f check. The player is stored as given, and both
     * flags start false.
     */
    public PlayerWrapper(ExoPlayer player, PlayerEventHandler eventHandler) {
        n_2.f(eventHandler, "eventHandler");
        this.player = player;
        this.eventHandler = eventHandler;
    }
}
