package app.player;

import bt.n_2;

import d8.f0_2;
import d8.g1_2;

import playback.support.PlayerEventHandler;

public final class PlayerWrapper {
    public final g1_2 player;
    public final PlayerEventHandler eventHandler;
    public boolean prepared = false;
    public boolean released = false;

    /**
     * Only eventHandler goes through the n_2.f check. The player is stored as given, and both
     * flags start false.
     */
    public PlayerWrapper(f0_2 player, PlayerEventHandler eventHandler) {
        n_2.f(eventHandler, "eventHandler");
        this.player = player;
        this.eventHandler = eventHandler;
    }
}
