package app.media.transcoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;

import al.AldaTroBuilder;

import app.aldatro.MediaDetailFragment;
import app.media.detail.VideoDetailFragment;
import app.media.detail.VideoDetailPageTest;
import app.media.videodetail.VideoTrimFragment;
import app.mediapicker.TrimCancelDialog;

import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.controller.TransCodingService;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;
import com.linecorp.lorlevik.R;

import gallery.VideoEditData;

import java.io.File;
import java.time.Duration;
import java.util.List;

import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.line.android.customview.videotrimmerview.VideoTrimmerSeekBar;

import media.transcode.EndingMediaExtractorShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** A video trimmed on its trim screen, or muted, is transcoded to its range or without its sound by the picker's transcoding service before send, behind its progress dialog, whose cancel stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EndingMediaExtractorShadow.class)
public class EditedVideoTranscodeTest {
    MediaPickerActivity picker;
    VideoDetailFragment page;
    MediaDetailFragment detail;
    TransCodingService service;
    File file;

    /**
     * Opens a 2 s video as the app's editor contract does; its samples are of 1 KiB each, the data spread
     * evenly over the 2 s.
     */
    void openVideo(int sampleBytes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        file = VideoDetailPageTest.clip(app, 2000);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        format.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
        format.setInteger(MediaFormat.KEY_BIT_RATE, sampleBytes * 8 / 2);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(Uri.fromFile(file).toString()), format, new byte[sampleBytes]);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The system binds the manifest's service for the app; Robolectric takes the binder it hands.
        service = Robolectric.buildService(TransCodingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TransCodingService.class), service.onBind(new Intent()));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);

        AldaTroBuilder.VideoBuilder builder = new AldaTroBuilder.VideoBuilder(app, Uri.fromFile(file), 1);
        builder.videoEditorEnabled = true;
        builder.useButton = true;
        builder.buttonAvailable = new AldaTroButtonAvailable(true, true, true, true, true, 784);
        picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            page = VideoDetailPageTest.find(picker.getSupportFragmentManager());
        }
        shadowOf(Looper.getMainLooper()).idle();
        detail = (MediaDetailFragment) picker.getSupportFragmentManager().findFragmentByTag("media_fragment_tag_prefix_0_detail");
    }

    /** Opens the video, trims it on its trim screen to 0.5 s .. 1.5 s and taps send. */
    void sendTrimmedVideo(int sampleBytes) throws Exception {
        openVideo(sampleBytes);
        FragmentManager fragments = picker.getSupportFragmentManager();
        detail.getHeaderView().videoHeader.trimButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoTrimFragment trim = (VideoTrimFragment) fragments.findFragmentByTag("media_fragment_tag_prefix_0_trim");
        VideoTrimmerSeekBar bar = trim.trimmerController.seekBar;
        for (int i = 0; i < 100 && (bar.getWidth() == 0 || bar.videoDuration == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The bar spans the whole video: its handles dragged in by a quarter of the strip each keep 0.5 s .. 1.5 s.
        drag(bar, bar.rightHandleX + bar.handleWidth / 2, -bar.trackWidth / 4);
        drag(bar, bar.leftHandleX - bar.handleWidth / 2, bar.trackWidth / 4);
        trim.requireView().findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done closes the trim screen; the range is the item's edit.
        assertNull(fragments.findFragmentByTag("media_fragment_tag_prefix_0_trim"));
        assertTrue(page.mediaItem.isEdited);
        detail.bottomView.bottomPresenter.sendGroup.performClick();
    }

    /** Drags the trim bar's handle at [x] by [by] pixels. */
    static void drag(VideoTrimmerSeekBar bar, float x, float by) {
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + by, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + by, y, 0));
    }

    /** Idles the main thread while the app's threads work, until [done] holds or 10 s pass. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static TrimCancelDialog progressDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TrimCancelDialog) {
                return (TrimCancelDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void anEditedVideoIsSentTranscoded() throws Exception {
        sendTrimmedVideo(20 * 1024);
        await(picker::isFinishing);
        // The transcoding ran behind its progress dialog, closed once done.
        TrimCancelDialog dialog = progressDialog();
        assertNotNull(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<MediaItem> items = MediaPickerHelper.getPickerResult(shadowOf(picker).getResultIntent());
        assertEquals(1, items.size());
        // The sent item carries the trimmed range, and the transcoded file holds the samples from the one at or
        // before its start to its end (one each 0.1 s, of 1 KiB).
        VideoEditData sent = items.get(0).videoEditData;
        assertEquals(500_000L, sent.startPointInUs, 10_000L);
        assertEquals(1_500_000L, sent.endPointInUs, 10_000L);
        File transcoded = new File(Uri.parse(sent.resultFileUri).getPath());
        assertEquals("video_transcode", transcoded.getParentFile().getName());
        assertEquals(1024 * (sent.endPointInUs / 100_000 - sent.startPointInUs / 100_000 + 1), transcoded.length());
    }

    @Test
    public void aMutedVideoIsSentWithoutItsSound() throws Exception {
        openVideo(20 * 1024);
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
        audio.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(Uri.fromFile(file).toString()), audio, new byte[4096]);
        detail.getHeaderView().videoHeader.muteButton.performClick();
        detail.bottomView.bottomPresenter.sendGroup.performClick();
        await(picker::isFinishing);
        // The untrimmed video is transcoded without its sound track: the file holds the video's samples alone.
        VideoEditData sent = MediaPickerHelper.getPickerResult(shadowOf(picker).getResultIntent()).get(0).videoEditData;
        assertTrue(sent.isMute);
        assertEquals(20 * 1024, new File(Uri.parse(sent.resultFileUri).getPath()).length());
    }

    @Test
    public void cancelStopsTheTranscoding() throws Exception {
        sendTrimmedVideo(4 << 20);
        // The main thread, where the service takes requests, runs one message at a time until the
        // service has started the transcoding; the user, asked on back whether to cancel, confirms right then.
        TrimCancelDialog dialog = null;
        for (int i = 0; i < 4000 && service.transCodingFuture == null; i++) {
            if (dialog == null && progressDialog() != null) {
                dialog = progressDialog();
                assertTrue(dialog.isShowing());
                dialog.onBackPressed();
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        java.util.concurrent.Future<?> running = service.transCodingFuture;
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TrimCancelDialog progress = dialog;
        await(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        // The service's transcoding is stopped: the video is neither sent nor given a result.
        assertTrue(running.isCancelled());
        assertFalse(picker.isFinishing());
        assertNull(page.mediaItem.videoEditData.resultFileUri);
    }
}
