package app.player;


import com.google.android.exoplayer2.ExoPlayer;

import playback.support.PlayerEventHandler;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerWrapper {
    public final ExoPlayer player;
    public final PlayerEventHandler eventHandler;
    public boolean prepared = false;
    public boolean released = false;

    /**
     * Only eventHandler goes through the Intrinsics.checkNotNullParameter check. The player is stored as given, and both
     * flags start false.
     */
    public PlayerWrapper(ExoPlayer player, PlayerEventHandler eventHandler) {
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        this.player = player;
        this.eventHandler = eventHandler;
    }
}
