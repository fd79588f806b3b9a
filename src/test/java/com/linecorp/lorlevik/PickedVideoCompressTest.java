package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.linecorp.multimedia.transcoding.VideoTranscodingService;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import media.transcode.EndingMediaExtractorShadow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

/**
 * A video picked for the page's showPicker upload is compressed before it goes: the app binds its
 * VideoTranscodingService, and what reaches the page's URL is the transcoded file.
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
        // What the device's media readers find in it: one second of 720p video.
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
        // On Wi-Fi, so the app sends the video without first asking about mobile data.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);

        AppStarter starter = ShowPickerTest.start();
        // The server stand-in is shared by this JVM's tests: only what it receives from now counts.
        int before = LocalServer.get().posted("/video-upload").size();
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\",\"mimeType\":\"video/mp4\","
                + "\"requestInfo\":{\"url\":\"http://127.0.0.1:18080/video-upload\",\"method\":\"POST\",\"headers\":{}}");
        ConfirmPickedFileTest.pickIntoThePreview(starter, new Intent().setData(uri));
        ComposeScreen.click(starter.screen, "Send");

        JSONObject success = BridgeFromPageTest.reply(starter.awaitScript("upload_data_success", 20_000)).getJSONObject("data");
        List<LocalServer.Record> uploads = LocalServer.get().posted("/video-upload");
        assertEquals(before + 1, uploads.size());
        byte[] sent = uploads.get(before).body;
        // The transcoded file, not the picked one (which the app sends when transcoding fails).
        assertFalse(sent.length == 0 || Arrays.equals(new byte[] {1, 2, 3}, sent));
        assertEquals(sent.length, success.getLong("size"));
    }
}
