/*
 * Implements ExoPlayer's TransferListener, holding the player and buffer-done listener it is built
 * with.
 */
package com.linecorp.line.player.impl.exo2components.expiration;

import com.google.android.exoplayer2.upstream.TransferListener;

import mediaplayer.MediaPlayer2;

public final class VideoCacheTransferListener implements TransferListener {
    private final MediaPlayer2 player;
    private final MediaPlayer2.BufferDoneListener connectionListener;

    /**
     * Both references are stored as given, with no null checks.
     */
    public VideoCacheTransferListener(MediaPlayer2 player, MediaPlayer2.BufferDoneListener connectionListener) {
        this.player = player;
        this.connectionListener = connectionListener;
    }
}
