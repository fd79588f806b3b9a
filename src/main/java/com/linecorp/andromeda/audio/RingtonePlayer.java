/*
 * Starts a ring sound after deciding on vibration, whether any sound plays, the output stream and
 * looping. For RING it follows the ringer mode and whether a wired or Bluetooth headset is
 * connected; every other type uses stream 0. Playback is handed to the SoundPlayer subclass. On
 * any exception, play stops the media player if it is playing and reports the type through
 * errorForwarder to errorListener.
 */
package com.linecorp.andromeda.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.audio2.SoundPlayer;

import ringtone.RingType;

public abstract class RingtonePlayer {

    /**
     * Created with the instance, so play can report a failure through it even before errorListener
     * is set; the listener is read when the error occurs.
     */
    public final ErrorForwarder errorForwarder = new ErrorForwarder(this);

    public ErrorListener errorListener;

    /**
     * Requires this to be a SoundPlayer; the cast throws otherwise.
     */
    public final void play(Context context, RingType type, android.support.v4.media.b_2 listener) {
        SoundPlayer player = (SoundPlayer) this;
        RingType ring = RingType.RING;
        int streamType;
        if (type == ring) {
            android.media.AudioManager audioManager = player.audioManager;
            boolean vibrateMode = audioManager.getRingerMode() == android.media.AudioManager.RINGER_MODE_VIBRATE;
            boolean headsetConnected = AudioManager.isWiredHeadsetConnected(audioManager)
                    || AudioManager.isBluetoothConnected(audioManager);
            Vibrator vibrator = player.vibrator;
            if (vibrateMode) {
                if (vibrator != null) {
                    // Waits 0 ms, vibrates 1000 ms, pauses 1500 ms, then repeats from index 1
                    // until cancel.
                    vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0L, 1000L, 1500L}, 1),
                            new android.media.AudioAttributes.Builder().setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                }
            } else if (vibrator != null) {
                // Outside vibrate mode, any earlier vibration is cancelled before the ring plays.
                vibrator.cancel();
            }
            // in vibrate mode without a headset only the vibration plays
            if (vibrateMode && !headsetConnected) {
                return;
            }
            // stream 0: voice call, stream 2: ring
            if (!headsetConnected) {
                streamType = 2;
            } else {
                streamType = 0;
            }
        } else {
            streamType = 0;
        }
        // RING and RING_BACK loop; for example, RING_BACK plays on stream 0 with looping true.
        boolean looping = type == ring || type == RingType.RING_BACK;
        try {
            player.play(context, type, listener, streamType, looping);
            player.player.start();
            // playerType is recorded only after start returns without throwing.
            player.playerType = streamType;
        } catch (Exception e) {
            MediaPlayer mediaPlayer = player.player;
            if (mediaPlayer != null) {
                // An exception from the isPlaying or stop check is ignored so that the error is
                // still reported below.
                try {
                    if (mediaPlayer.isPlaying()) {
                        player.player.stop();
                    }
                } catch (Exception ignored) {
                }
            }
            player.errorForwarder.onError(type);
        }
    }

    public interface ErrorListener {
        void onError(RingType type);
    }
}
