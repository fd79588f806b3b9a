/*
 * Plays and stops a call alert through a Handler. start() picks a media source from the call state
 * by ring type, stores it with the mode and posts message 0, and the handler then plays it if both
 * values are still set. stop() clears both values under the same monitor and halts vibration and
 * playback directly, so a play message still queued afterwards finds nothing to play.
 */
package app.audio.engine;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.call.CallStateHolder;
import com.linecorp.andromeda.audio.RingtonePlayer;
import ringtone.RingType;
import app.audio2.SoundPlayer;

public final class AlertPlayer {
    public RingType mode;
    public Context context;
    public HandlerThread thread;
    public AlertHandler alertHandler;
    public RingtonePlayer player;
    public android.support.v4.media.b_2 mediaSource;

    /**
     * Message 0 plays the stored source and message 1 stops vibration and playback; any exception
     * thrown while handling is swallowed.
     */
    public final class AlertHandler extends Handler {
        public AlertHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                int what = msg.what;

                if (what != 0) {
                    if (what == 1 && player != null) {
                        RingtonePlayer player2 = player;

                        SoundPlayer soundPlayer = (SoundPlayer) player2;

                        if (soundPlayer.vibrator != null) {
                            soundPlayer.vibrator.cancel();
                        }

                        MediaPlayer mediaPlayer = soundPlayer.player;

                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            soundPlayer.player.stop();
                        }
                    }

                } else {
                    // The checks and the play call run under the AlertPlayer monitor, which
                    // start() and stop() also hold, so mode and source cannot change in between.
                    synchronized (AlertPlayer.this) {

                        boolean isAlertPlayBack = true;

                        synchronized (AlertPlayer.this) {
                            if (!(
                                    (mode != null) &&
                                            (mediaSource != null))
                            ) {
                                isAlertPlayBack = false;
                            }
                        }

                        if (!isAlertPlayBack) {
                            return;
                        }

                        if (player != null) {

                            player.play(context, mode, mediaSource);
                        }
                    }

                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Ring type ordinals 2 to 5 map to stateOne through stateFour, so ordinal 3 selects stateTwo.
     * A null type or any other ordinal leaves the source null and the call is rejected. Returns
     * true once the values are stored, even when alertHandler is null and nothing is posted.
     */
    public final synchronized boolean start(RingType ringType, CallStateHolder callStateHolder) {

        android.support.v4.media.b_2 ringSource = null;

        RingType mode = ringType;

        if (mode != null) {
            int ordinal = mode.ordinal();

            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal == 5) {
                            ringSource = callStateHolder.stateFour;
                        }

                    } else {
                        ringSource = callStateHolder.stateThree;
                    }

                } else {
                    ringSource = callStateHolder.stateTwo;
                }

            } else {
                ringSource = callStateHolder.stateOne;
            }
        }

        // A null source, or one whose g0() returns true, returns false and keeps the previous mode
        // and source.
        if (ringSource == null || ringSource.g0()) {
            return false;
        }

        this.mode = mode;

        this.mediaSource = ringSource;

        if (alertHandler != null) {
            alertHandler.sendEmptyMessage(0);
        }

        return true;
    }

    /**
     * Clearing mode and mediaSource first makes a queued play message return without playing.
     */
    public final synchronized void stop() {
        mode = null;

        mediaSource = null;

        if (player != null) {
            RingtonePlayer player2 = player;

            SoundPlayer soundPlayer = (SoundPlayer) player2;

            if (soundPlayer.vibrator != null) {
                soundPlayer.vibrator.cancel();
            }

            MediaPlayer mediaPlayer = soundPlayer.player;

            if (mediaPlayer != null) {
                // isPlaying and stop can throw IllegalStateException for a player in an unsuitable
                // state; that exception is ignored and does not escape stop.
                try {
                    if (mediaPlayer.isPlaying()) {
                        soundPlayer.player.stop();
                    }

                } catch (Exception e) {
                }
            }
        }
    }

}
