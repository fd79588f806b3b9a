package video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playback.support.PlayerFactory;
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
        AtomicInteger requests = new AtomicInteger();
        // Not the app's LocalServer: the JDK server behind it sends "Cache-control", which the check doesn't read.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    }
                    requests.incrementAndGet();
                    OutputStream out = client.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nCache-Control: no-store\r\nContent-Length: "
                            + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
                    out.write(body);
                } catch (Exception closed) {
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        VideoDataSource source = new VideoDataSource(Uri.parse("http://127.0.0.1:" + server.getLocalPort() + "/video/nostore.wav"),
                "nostore", Collections.emptyMap(), null);

        int[] counts = new int[2];
        for (int played = 0; played < 2; played++) {
            StreamingVideoPlayer player = new PlayerFactory().create();
            int[] ready = {0};
            player.setTrackListener(p -> ready[0]++);
            player.open(context, source, null);
            player.prepare2();
            player.start();
            for (int i = 0; i < 300 && ready[0] == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            assertEquals(Long.valueOf(1000), player.getDuration());
            player.release();
            counts[played] = requests.get();
        }
        // The expiry check's request and the video's read, on each play.
        assertTrue(counts[0] >= 2);
        assertEquals(2 * counts[0], counts[1]);
        server.close();
    }
}
