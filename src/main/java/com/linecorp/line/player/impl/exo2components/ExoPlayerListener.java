/*
 * Keeps a track listener and three Kotlin function objects for player state, errors and video
 * size, handed in when the player listener is created. A static initializer creates an empty
 * companion instance.
 */
package com.linecorp.line.player.impl.exo2components;

import com.google.android.exoplayer2.Player;

import kotlin.Unit;

import mediaplayer.MediaPlayer2;

import rm.l_2;
import rm.p_2;

import sm.g_2;

public final class ExoPlayerListener implements Player.Listener {
    private final MediaPlayer2.TrackListener player;
    /**
     * The one-argument callback receives an Integer state.
     */
    private final l_2<Integer, Unit> onPlayerStateChanged;
    /**
     * The callback receives an Integer and an Exception.
     */
    private final p_2<Integer, Exception, Unit> onPlayerError;
    private final p_2<Integer, Integer, Unit> onVideoSizeChanged;

    static {
        new ExoPlayerListenerCompanion(null);
    }

    public static final class ExoPlayerListenerCompanion {
        private ExoPlayerListenerCompanion() {
        }

        public /* synthetic */ ExoPlayerListenerCompanion(g_2 defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The casts only drop the wildcard bounds; generics are erased, so nothing is checked at run
     * time.
     */
    public ExoPlayerListener(MediaPlayer2.TrackListener trackListener, l_2<? super Integer, Unit> onPlayerStateChanged, p_2<? super Integer, ? super Exception, Unit> onPlayerError, p_2<? super Integer, ? super Integer, Unit> onVideoSizeChanged) {
        this.player = trackListener;
        this.onPlayerStateChanged = (l_2<Integer, Unit>) onPlayerStateChanged;
        this.onPlayerError = (p_2<Integer, Exception, Unit>) onPlayerError;
        this.onVideoSizeChanged = (p_2<Integer, Integer, Unit>) onVideoSizeChanged;
    }
}
