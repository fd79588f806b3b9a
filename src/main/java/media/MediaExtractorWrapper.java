/*
 * Opens a media source with MediaExtractor in the constructor and exposes track formats, the
 * current sample's sync flag and sample reads.
 */
package media;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

import ms.i_2;

public final class MediaExtractorWrapper {
    public MediaExtractor extractor;

    public MediaExtractorWrapper(Context context, String srcPath) {
        Object obj7;
        Intrinsics.checkNotNullParameter(srcPath, "srcPath");
        try {
            MediaExtractor mediaExtractor0 = new MediaExtractor();
            // The check is case-sensitive: content URIs are opened through the context's content
            // resolver, and any other string is passed as a plain path.
            if (kotlin.text.StringsKt.startsWith(srcPath, "content://", false)) {
                mediaExtractor0.setDataSource(context, Uri.parse(srcPath), null);
            } else {
                mediaExtractor0.setDataSource(srcPath);
            }
            obj7 = mediaExtractor0;
        } catch (Throwable th) {
            obj7 = i_2.a(th);
        }
        // Rethrows the failure captured above, if any
        i_2.b(obj7);
        this.extractor = ((MediaExtractor) obj7);
    }

    /**
     * Throws IllegalStateException when no extractor is held or it reports no format; an
     * out-of-range trackIndex fails inside MediaExtractor.
     */
    public final MediaFormat getTrackFormat(int trackIndex) {
        MediaFormat mediaFormat0 = null;
        MediaFormat aMediaFormat;
        MediaExtractor mediaExtractor0 = this.extractor;
        if (mediaExtractor0 != null) {
            aMediaFormat = mediaExtractor0.getTrackFormat(trackIndex);
        } else {
            aMediaFormat = mediaFormat0;
        }
        if (aMediaFormat == null) {
            throw new IllegalStateException("mediaExtractor is null.".toString());
        }
        return aMediaFormat;
    }

    public final boolean isSyncSample() {
        MediaExtractor mediaExtractor1 = this.extractor;
        // Tests SAMPLE_FLAG_SYNC, bit value 1, in the flags of the sample the extractor currently
        // points at.
        return !(mediaExtractor1 != null ? (mediaExtractor1.getSampleFlags() & 1) == 0 : false);
    }

    public final int readSampleData(ByteBuffer dstByteBuffer) {
        Intrinsics.checkNotNullParameter(dstByteBuffer, "dstByteBuffer");
        MediaExtractor mediaExtractor0 = this.extractor;
        if (mediaExtractor0 == null) {
            throw new IllegalStateException("mediaExtractor is null.".toString());
        }
        // Writes the current sample at offset 0 and returns its size, or -1 when no samples
        // remain; it does not advance the extractor.
        return mediaExtractor0.readSampleData(dstByteBuffer, 0);
    }

}
