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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
        // Each request as "path user-agent", in the order the server took them.
        List<String> requests = new CopyOnWriteArrayList<>();
        // Not the app's LocalServer: the JDK server behind it sends "Cache-control", which the check doesn't read.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    String request = in.readLine().split(" ")[1];
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.startsWith("User-Agent:")) {
                            request += " " + line.substring(11).trim();
                        }
                    }
                    requests.add(request);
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
        for (int played = 0; played < 2; played++) {
            // The same cache key each time; the query tells the plays' requests apart on the server.
            String path = "/video/nostore.wav?play=" + played;
            VideoDataSource source = new VideoDataSource(Uri.parse("http://127.0.0.1:" + server.getLocalPort() + path),
                    "nostore", Collections.emptyMap(), null);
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
            // Ready means the expiry check has answered and the video's header was read: both requests are in.
            assertTrue(requests.toString(), requests.contains(path + " okhttp/4.9.3"));
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith(path + " ") && !r.endsWith(" okhttp/4.9.3")));
        }
        server.close();
    }
}
