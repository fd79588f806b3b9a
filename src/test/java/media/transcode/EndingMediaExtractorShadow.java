package media.transcode;

import android.media.MediaExtractor;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;

/**
 * Stands in for the device's MediaExtractor at the end of its samples: Android's reports the
 * track index -1 there, Robolectric's (the host) keeps the selected track and only its sample
 * data read turns -1.
 */
@Implements(MediaExtractor.class)
public class EndingMediaExtractorShadow extends ShadowMediaExtractor {
    private boolean ended;

    @Implementation
    @Override
    protected int readSampleData(ByteBuffer buffer, int offset) {
        int size = super.readSampleData(buffer, offset);
        ended = size < 0;
        return size;
    }

    @Implementation
    @Override
    protected int getSampleTrackIndex() {
        return ended ? -1 : super.getSampleTrackIndex();
    }
}
