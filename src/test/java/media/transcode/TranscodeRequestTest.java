package media.transcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Looper;

import app.transcode.TranscodeListener;
import app.transcoding2.TranscodingCoreInfo;
import app.trim.TrimConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * A transcode request as TransCodingService fills it: the source's track is written into the
 * target file, and the listener hears the start, the progress and the success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EndingMediaExtractorShadow.class)
public class TranscodeRequestTest {
    @Test
    public void transcodeWritesTheTargetFileWithProgress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File source = new File(context.getCacheDir(), "source.mp4");
        File target = new File(context.getCacheDir(), "target.mp4");
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 1);
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        byte[] samples = new byte[4096];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) i;
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(source.getAbsolutePath()), format, samples);

        List<String> events = new ArrayList<>();
        TranscodeRequest request = new TranscodeRequest(source.getAbsolutePath(), target.getAbsolutePath());
        request.fileInfo.config = new TrimConfig(true, true);
        request.listener = new TranscodeListener() {
            @Override
            public void onStarted() {
                events.add("started");
            }

            @Override
            public void onProgress2(TranscodingCoreInfo info, long recordedUs, long durationUs) {
                events.add("progress");
            }

            @Override
            public void onError(Exception exception) {
                events.add("error " + exception);
            }

            @Override
            public void onSuccess(TranscodingCoreInfo info) {
                events.add("success");
            }
        };

        request.transcode(context).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("started", events.get(0));
        assertTrue(events.toString(), events.contains("progress"));
        assertEquals("success", events.get(events.size() - 1));
        assertTrue(request.fileInfo.isFinished);
        assertTrue(target.length() > 0);
    }
}
