package video.player;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.player2.StreamingVideoPlayer;
import video.player2.VideoDataSource;

/**
 * A served video with a cache key whose Cache-Control says no-store: the player's expiry check gives
 * it no expiry, so it is never kept in the video cache and each play reads it from the server again.
 */
@RunWith(RobolectricTestRunner.class)
public class NoStoreVideoPlaybackTest {
    @Test
    public void noStoreVideoIsReadFromTheServerEachTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] body = LocalVideoPlaybackTest.clip();
        // Each request as "path user-agent", in the order the server took them.
        List<String> requests = new CopyOnWriteArrayList<>();
        ServerSocket server = LocalVideoPlaybackTest.serve(body, requests, request -> "no-store");
        for (int played = 0; played < 2; played++) {
            // The same cache key each time; the query tells the plays' requests apart on the server.
            VideoDataSource source = new VideoDataSource(Uri.parse("http://127.0.0.1:" + server.getLocalPort()
                    + "/video/clip.wav?play=" + played), "nostore", Collections.emptyMap(), null);
            StreamingVideoPlayer player = LocalVideoPlaybackTest.play(context, source);
            assertEquals(Long.valueOf(1000), player.getDuration());
            player.release();
            // Ready means the expiry check has answered and the video's header was read: both requests are in.
            assertEquals(requests.toString(), "check read", LocalVideoPlaybackTest.heard(requests, played));
        }
        server.close();
    }
}
