package video.player;

import static org.junit.Assert.assertEquals;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playback.support.PlayerFactory;
import video.player2.StreamingVideoPlayer;
import video.player2.VideoDataSource;

/**
 * A video from the server played through the app's player (PlayerFactory's PlayerWrapper over
 * ExoPlayerImpl), kept in the video cache until the expiry its Cache-Control gave.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlaybackTest {
    /** One second of 16-bit mono PCM at 8 kHz in a WAV container: this machine has no video encoder. */
    public static byte[] clip() {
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

    /** Opens, prepares and starts the source in a new player; returns it once it reported ready. */
    static StreamingVideoPlayer play(Context context, VideoDataSource source) throws Exception {
        StreamingVideoPlayer player = new PlayerFactory().create();
        int[] readyCount = {0};
        player.setTrackListener(p -> readyCount[0]++);
        player.open(context, source, null);
        player.prepare2();
        player.start();
        for (int i = 0; i < 300 && readyCount[0] == 0; i++) {
            // The player's own thread waits on the clock Robolectric keeps: advance it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals(1, readyCount[0]);
        return player;
    }

    /**
     * Serves body to every request with the Cache-Control that cacheControl gives for it, and keeps
     * each request as "path user-agent", in the order taken. Not the app's LocalServer: the JDK
     * server behind it sends header names as "Cache-control", and the player's expiry check looks
     * the header up as "Cache-Control".
     */
    static ServerSocket serve(byte[] body, List<String> requests, Function<String, String> cacheControl) throws Exception {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    String request = in.readLine().split(" ")[1];
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.startsWith("User-Agent:")) {
                            request += " " + line.substring(11).trim();
                        }
                    }
                    requests.add(request);
                    OutputStream out = client.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nCache-Control: " + cacheControl.apply(request)
                            + "\r\nContent-Length: "
                            + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
                    out.write(body);
                    out.flush();
                } catch (Exception closed) {
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return socket;
    }

    /** What the server heard of a play: its expiry check (the check's user agent) and its read. */
    static String heard(List<String> requests, int played) {
        String path = "/video/clip.wav?play=" + played + " ";
        boolean checked = requests.contains(path + "okhttp/4.9.3");
        boolean read = requests.stream().anyMatch(r -> r.startsWith(path) && !r.endsWith(" okhttp/4.9.3"));
        return (checked ? "check " : "") + (read ? "read" : "");
    }

    @Test
    public void cachedVideoIsFetchedAgainOnceExpired() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> requests = new CopyOnWriteArrayList<>();
        ServerSocket server = serve(clip(), requests,
                // The first play's requests get max-age=1, the others an hour.
                request -> "max-age=" + (request.contains("play=0") ? 1 : 3600));
        // The same cache key each play; the query tells the plays' requests apart on the server. Ready
        // means the expiry check has answered and the video was read: a play's requests are all in.
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/video/clip.wav?play=";

        // The expiry (1 s) is asked of the server, then the video is read into the cache.
        play(context, new VideoDataSource(Uri.parse(url + 0), "clip", Collections.emptyMap(), null)).release();
        assertEquals(requests.toString(), "check read", heard(requests, 0));
        // The check read the wall clock before ready: once a second more has passed, the video has expired.
        long expired = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() <= expired) {
            Thread.sleep(50);
        }
        // Dropped from the cache, its expiry is asked again (an hour now) and the video fetched again.
        play(context, new VideoDataSource(Uri.parse(url + 1), "clip", Collections.emptyMap(), null)).release();
        assertEquals(requests.toString(), "check read", heard(requests, 1));
        // Within the hour it comes from the cache: the server hears nothing of this play.
        play(context, new VideoDataSource(Uri.parse(url + 2), "clip", Collections.emptyMap(), null)).release();
        assertEquals(requests.toString(), "", heard(requests, 2));
        server.close();
    }
}
