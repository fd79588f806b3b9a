/*
 * Opens the picker straight from a VideoBuilder intent, then polls the fragment tree until the
 * video page exists. find walks that tree depth first, because the page can sit inside a child
 * fragment manager. clip supplies a file that the shadowed metadata reader reports as a video of a
 * chosen length; EditedVideoTranscodeTest reuses both helpers. The first test toggles mute on the
 * detail header and reads the item's edit data after each main-looper idle. The second recomputes
 * the page's player controller every round until the thumbnail is gone.
 */
package app.media.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import al.AldaTroBuilder;

import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** A video the page asks to edit opens in the picker's detail page, its mute kept on the item and taken back; playing hides its still frame. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailPageTest {
    /**
     * Depth first, in list order: a fragment is checked before its children, the first match is
     * returned, and null comes back only when no level holds one.
     */
    public static VideoDetailFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof VideoDetailFragment) {
                return (VideoDetailFragment) fragment;
            }
            VideoDetailFragment found = find(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A playable file in the app's cache whose type (video) and length the media metadata reader gives: one second of
     * 16-bit mono PCM at 8 kHz in a WAV container, as this machine has no video encoder.
     */
    public static File clip(Application app, long durationMs) throws IOException {
        // A fixed name in the cache directory, so each call overwrites the previous clip.
        File file = new File(app.getCacheDir(), "clip.mp4");
        // 8000 samples of 2 bytes each give 16000 data bytes for the one second.
        int rate = 8000;
        // 44 header bytes plus 16000 data bytes make 16044, written little-endian as WAV requires.
        ByteBuffer wav = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its first 8 bytes: 36 + 16000 = 16036.
        wav.put("RIFF".getBytes()).putInt(36 + rate * 2).put("WAVE".getBytes());
        // The fmt chunk is 16 bytes long: format 1 (PCM), 1 channel, the sample rate, a byte rate
        // of 16000, a block align of 2 and 16 bits per sample.
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        // The data chunk size matches the 16000 bytes of samples that follow.
        wav.put("data".getBytes()).putInt(rate * 2);
        for (int i = 0; i < rate; i++) {
            // A 440 Hz sine with a peak of 8000, well inside the signed 16-bit range; the loop
            // fills the buffer exactly.
            wav.putShort((short) (Math.sin(i * 2 * Math.PI * 440 / rate) * 8000));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the whole backing array; it equals the contents because the buffer was filled
            // to its end.
            out.write(wav.array());
        }
        // Metadata is keyed by path, so the type the app reads is this one.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        // The length the app sees is durationMs, whatever the file's own samples last.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return file;
    }

    @Test
    public void aPickedVideoOpensInDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = clip(app, 5000);
        // Read and write storage are granted alongside the media permissions.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AldaTroBuilder.VideoBuilder builder = new AldaTroBuilder.VideoBuilder(app, Uri.fromFile(file), 1);
        builder.videoEditorEnabled = true;
        builder.useButton = true;
        builder.buttonAvailable = new AldaTroButtonAvailable(false, false, false, false, false, 784);
        // setup() runs the activity through create, start and resume before the page is searched
        // for.
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        VideoDetailFragment page = null;
        // Up to 100 rounds, each advancing the main looper 20 ms and sleeping 10 ms of real time,
        // so results posted from other threads can land.
        for (int i = 0; i < 100 && page == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            page = find(picker.getSupportFragmentManager());
        }
        assertNotNull(page);
        // Drains whatever the page posted while opening, before its selection state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The page it opens on is the session's current item.
        assertTrue(page.isCurrentItemSelected());

        // The header's mute button: the item's edit data keeps the mute (EditedVideoTranscodeTest takes its trim button).
        app.aldatro.MediaDetailFragment detail = (app.aldatro.MediaDetailFragment)
                picker.getSupportFragmentManager().findFragmentByTag("media_fragment_tag_prefix_0_detail");
        // The mute button lives on the detail fragment's header, not on the video page; the tag's
        // 0 is the first item.
        AldaTroToolbar header = detail.getHeaderView().videoHeader;
        header.muteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the page's own item, so this shows the header and the page share one item.
        assertTrue(page.mediaItem.videoEditData.isMute);
        // A second tap turns the sound back on.
        header.muteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap clears the flag again.
        assertFalse(page.mediaItem.videoEditData.isMute);
    }

    @Test
    public void playingHidesTheThumbnail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-second clip; only the read-media permissions are granted.
        File file = clip(app, 1000);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        AldaTroBuilder.VideoBuilder builder = new AldaTroBuilder.VideoBuilder(app, Uri.fromFile(file), 1);
        builder.videoEditorEnabled = true;
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        VideoViewController controller = null;
        // The page plays its video as it opens; the thumbnail laid over it goes once playback started.
        for (int i = 0; i < 200 && (controller == null || controller.thumbView.getVisibility() != View.GONE); i++) {
            // The controller is fetched again each round because the page may not exist yet. The
            // loop ends once the thumbnail is GONE or after 200 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            VideoDetailFragment page = find(picker.getSupportFragmentManager());
            controller = page != null ? (VideoViewController) page.playerController : null;
        }
        // Fails only if the page never appeared; the visibility checks then confirm the loop ended
        // on GONE, not on its limit.
        assertNotNull(controller);
        assertEquals(View.GONE, controller.thumbView.getVisibility());
        assertEquals(View.VISIBLE, controller.videoView.getVisibility());
    }
}
