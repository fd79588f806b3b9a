package app.fileupload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.linecorp.lorlevik.webview.bridge.eventhandler.RequestInfo;
import com.linecorp.multimedia.transcoding.VideoTranscodingService;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import media.transcode.EndingMediaExtractorShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * A picked video is compressed before upload: its file info hands it to TranscodingClient, which
 * binds VideoTranscodingService, and the upload then reads the transcoded file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EndingMediaExtractorShadow.class)
public class PickedVideoCompressTest {
    @Test
    public void pickedVideoIsTranscodedBeforeUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        File video = new File(app.getCacheDir(), "picked.mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        Uri uri = Uri.fromFile(video);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, uri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(uri.toString()), format, new byte[4096]);
        // The system binds the manifest's service for the app; Robolectric takes the binder it hands.
        VideoTranscodingService service = Robolectric.buildService(VideoTranscodingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VideoTranscodingService.class), service.onBind(new Intent()));
        // Android reports no disconnection after the app's own unbind; Robolectric does unless told.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);

        RequestInfo info = new RequestInfo(new URL("http://127.0.0.1/upload"), "POST", "{}", "{}");
        FileUploadRequestData data = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FileUploadRequestData.Companion.create(app, "cb1", info, uri, null, null, cont));
        assertTrue(data.getFileInfo().isCompressible());
        // Compression waits for results posted to the main thread, so it runs off it.
        FutureTask<Boolean> compressed = new FutureTask<>(() -> BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, cont) -> data.getFileInfo().compress(p -> Unit.INSTANCE, cont)));
        new Thread(compressed).start();
        long end = System.currentTimeMillis() + 20_000;
        while (!compressed.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(compressed.get(1, TimeUnit.SECONDS));
        assertFalse(data.getFileInfo().isCompressible());
        File out = new File(data.getFileInfo().getUri().getPath());
        assertTrue(out.getName(), out.getName().startsWith("video_") && out.length() > 0);
    }
}
