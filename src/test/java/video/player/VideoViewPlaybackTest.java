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
    @Test
    public void videoViewPlaysALocalFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "view-clip.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(LocalVideoPlaybackTest.clip());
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
