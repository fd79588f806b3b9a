package video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playback.support.PlayerFactory;
import video.player2.StreamingVideoPlayer;
import video.player2.VideoDataSource;

/**
 * A local media file opened, prepared and started through the app's player (PlayerFactory's
 * PlayerWrapper over ExoPlayerImpl) reaches the ready state and plays.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlaybackTest {
    /** One second of 16-bit mono PCM at 8 kHz in a WAV container: this machine has no video encoder. */
    private static File writeClip(File dir) throws Exception {
        int rate = 8000;
        int dataSize = rate * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(dataSize);
        for (int i = 0; i < rate; i++) {
            wav.putShort((short) (Math.sin(i * 2 * Math.PI * 440 / rate) * 8000));
        }
        File file = new File(dir, "clip.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    @Test
    public void localFilePlaysThroughThePlayerWrapper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File clip = writeClip(context.getCacheDir());
        StreamingVideoPlayer player = new PlayerFactory().create();
        int[] readyCount = {0};
        player.setTrackListener(p -> readyCount[0]++);

        player.open(context, new VideoDataSource(Uri.fromFile(clip), null, Collections.emptyMap(), null), null);
        player.prepare2();
        player.start();
        for (int i = 0; i < 200 && readyCount[0] == 0; i++) {
            // The player's own thread waits on the clock Robolectric keeps: advance it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }

        assertEquals(1, readyCount[0]);
        assertTrue(player.isPlaying());
        assertEquals(Long.valueOf(1000), player.getDuration());
        player.release();
    }
}
