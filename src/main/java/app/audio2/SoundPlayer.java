/*
 * Sets up a MediaPlayer to play a ringtone or call sound from a uri source. play stops any current
 * playback and keeps the existing player only when playerType equals the requested stream;
 * otherwise it releases it. It then resets the kept player or creates a new one, opens the source
 * in a way chosen by its uri scheme and source type, sets audio attributes from the stream,
 * applies looping and prepares synchronously. play itself never calls start. The constructor only
 * looks up the audio and vibrator system services.
 */
package app.audio2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import java.io.FileInputStream;

import ringtone.RingType;

public final class SoundPlayer extends com.linecorp.andromeda.audio.RingtonePlayer {
    public final AudioManager audioManager;
    public MediaPlayer player;
    public int playerType;
    public final Vibrator vibrator;

    /**
     * Passes on whatever setDataSource, the file stream or prepare throw. In that case the player
     * stays reset, with the new listener but not prepared.
     */
    public final void play(Context context, RingType ringType, android.support.v4.media.b_2 uriSource, int audioStream, boolean looping) throws Exception {
        AudioAttributes build;
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                this.player.stop();
            }
            // A reused player must match the requested stream; otherwise it is released and nulled
            // so that a fresh one is built below.
            if (this.playerType != audioStream) {
                this.player.release();
                this.player = null;
            }
        }
        MediaPlayer mediaPlayer2 = this.player;
        if (mediaPlayer2 != null) {
            // reset returns a reused player to the idle state, which setDataSource requires before
            // a new source.
            mediaPlayer2.reset();
        } else {
            MediaPlayer mediaPlayer3 = new MediaPlayer();
            this.player = mediaPlayer3;
        }
        // The completion listener is installed on every call, new or reused player. It reports
        // the ringType captured by this call.
        this.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer completedPlayer) {
                SoundPlayer.this.errorForwarder.onError(ringType);
            }
        });
        MediaPlayer mediaPlayer4 = this.player;
        // The uri comes from the source's S(), and its scheme picks one of four ways to set the
        // data source.
        Uri uri = uriSource.S();
        String scheme = uri.getScheme();
        if ("android.resource".equals(scheme)) {
            mediaPlayer4.setDataSource(context, uri);
        } else if ("file".equals(scheme)) {
            // Plain file uris are opened as a stream and handed over by file descriptor; finally
            // closes the stream whether or not setDataSource succeeds.
            FileInputStream fileInputStream = new FileInputStream(uri.getPath());
            try {
                if (uriSource instanceof FileSource) {
                    fileInputStream.getFD();
                    // A FileSource fails here with a NullPointerException
                    throw null;
                }
                mediaPlayer4.setDataSource(fileInputStream.getFD());
            } finally {
                fileInputStream.close();
            }
        } else if (uriSource instanceof ContentSource) {
            // Content sources use the three-argument overload with null headers.
            mediaPlayer4.setDataSource(context, uri, null);
        } else {
            mediaPlayer4.setDataSource(context, uri);
        }
        // The ring stream gets sonification content with the ringtone usage. Any other stream
        // gets speech content with voice-communication usage.
        if (audioStream == AudioManager.STREAM_RING) {
            build = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
        } else {
            build = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build();
        }
        this.player.setAudioAttributes(build);
        this.player.setLooping(looping);
        // prepare is synchronous: it blocks the calling thread until the source is ready or
        // throws.
        this.player.prepare();
    }

    /**
     * playerType starts at 0; audioManager and vibrator come from the system services named
     * "audio" and "vibrator".
     */
    public SoundPlayer(Context context) {
        this.playerType = 0;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        context.getApplicationContext();
        this.vibrator = (Vibrator) context.getSystemService("vibrator");
    }
}
