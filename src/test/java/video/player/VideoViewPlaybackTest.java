package video.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;

import com.linecorp.line.player.ui.view.LineVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A local file played in the app's video view (LineVideoView over its app.player3 player): the view
 * makes its texture view, takes the surface the device hands it and plays the file to its length.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoViewPlaybackTest {
    /** One second of 16-bit mono PCM at 8 kHz in a WAV container: this machine has no video encoder. */
    private static byte[] clip() {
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
        return wav.array();
    }

    @Test
    public void videoViewPlaysALocalFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "view-clip.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(clip());
        }

        LineVideoView view = new LineVideoView(context, null);
        view.setDataSource(Uri.fromFile(file), null);
        TextureView textureView = (TextureView) view.getChildAt(0);
        // The device hands the texture view its surface once the view is on screen.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        view.startVideo();
        for (int i = 0; i < 300 && view.getDuration() != 1000; i++) {
            // The player's own thread waits on the clock Robolectric keeps: advance it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }

        assertEquals(1000, view.getDuration());
        assertEquals(Uri.fromFile(file), view.getUri());
        view.releaseVideo();
    }
}
