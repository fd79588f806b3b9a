/*
 * Serves content that a VerifiedChunkReader has checked in 128 KiB chunks. open moves the upstream
 * request back to the start of the chunk that holds the requested position, works out the total
 * size from response headers, and builds a reader that stops 32 bytes short of that size. read
 * copies from the current verified chunk into the caller's buffer and fetches the next chunk from
 * the reader whenever the current one is used up. close releases upstream and the reader.
 */
package app.media.chunk;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpUtil;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.linecorp.line.obs.message.crypto.video.streaming.VideoStreamingDecryptorProvider;

import kotlin.ranges.RangesKt;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;
import ns.s_2;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class DecryptingDataSource implements DataSource {

    public final DataSource upstream;

    public final VideoStreamingDecryptorProvider decryptorProvider;

    /**
     * Created by resetChunkProvider during open. A read before that throws
     * UninitializedPropertyAccessException.
     */
    public VerifiedChunkReader chunkProvider;

    /**
     * The chunk being copied out. When it is null or fully consumed, the next read fetches a new
     * one.
     */
    public Chunk currentChunk;

    public static final class Factory implements DataSource.Factory {

        public final DataSource upstream;

        public final VideoStreamingDecryptorProvider decryptorProvider;

        public Factory(DataSource dataSource, VideoStreamingDecryptorProvider videoStreamingDecryptorProvider) {
            Intrinsics.checkNotNullParameter(videoStreamingDecryptorProvider, "decryptorProvider");
            this.upstream = dataSource;
            this.decryptorProvider = videoStreamingDecryptorProvider;
        }

        @Override
        public final DataSource createDataSource() {
            return new DecryptingDataSource(this.upstream, this.decryptorProvider);
        }
    }

    public DecryptingDataSource(DataSource dataSource, VideoStreamingDecryptorProvider videoStreamingDecryptorProvider) {
        Intrinsics.checkNotNullParameter(dataSource, "upstream");
        Intrinsics.checkNotNullParameter(videoStreamingDecryptorProvider, "decryptorProvider");
        this.upstream = dataSource;
        this.decryptorProvider = videoStreamingDecryptorProvider;
    }

    public final void resetChunkProvider(long position, long contentLength) {
        // data is verified in chunks of 128 KiB
        int chunkIndex = (int) (position / 131072);
        // Passes the requested position rather than the chunk start, so the reader gets both the
        // chunk index and the offset inside it. For example, position 300000 gives chunk index 2
        // (start 262144), and the verifier is created for that chunk.
        this.chunkProvider = new VerifiedChunkReader(position, this.upstream, contentLength, this.decryptorProvider.createObsMessageChunkVerifier(chunkIndex));
        // Clearing the chunk makes the next read fetch from the new reader instead of serving
        // bytes left over from the old one.
        this.currentChunk = null;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        Intrinsics.checkNotNullParameter(transferListener, "transferListener");
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final void close() {
        try {
            this.upstream.close();
            // The reader is closed only when an earlier open got far enough to create one.
            VerifiedChunkReader verifiedChunkReader = this.chunkProvider;
            if (verifiedChunkReader != null) {
                if (verifiedChunkReader != null) {
                    verifiedChunkReader.close();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chunkProvider");
                    throw null;
                }
            }
            this.currentChunk = null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        Map<String, List<String>> responseHeaders = this.upstream.getResponseHeaders();
        Intrinsics.checkNotNullExpressionValue(responseHeaders, "upstream.responseHeaders");
        return responseHeaders;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        if (length == 0) {
            return 0;
        }
        int bytesRead = 0;
        // Keeps copying until length bytes are filled or the reader runs out, so one call can span
        // several chunks.
        while (bytesRead < length) {
            Chunk chunk = this.currentChunk;
            // A chunk is used up once its offset reaches the end of its data.
            if (chunk == null || chunk.getData().length - chunk.offset <= 0) {
                VerifiedChunkReader verifiedChunkReader = this.chunkProvider;
                if (verifiedChunkReader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chunkProvider");
                    throw null;
                }
                this.currentChunk = verifiedChunkReader.readNextVerifiedChunk();
            }
            Chunk nextChunk = this.currentChunk;
            // A null chunk means the content has ended, and the loop stops with whatever has been
            // copied so far.
            if (nextChunk == null) {
                break;
            }
            byte[] data = nextChunk.getData();
            // Copies the smaller of what the caller still wants and what the chunk still holds.
            // For example, 1000 wanted with 300 left copies 300, and the loop goes on to the next
            // chunk.
            int min = java.lang.Integer.min(length - bytesRead, data.length - nextChunk.offset);
            int chunkOffset = nextChunk.offset;
            ArraysKt.copyInto(data, buffer, offset + bytesRead, chunkOffset, chunkOffset + min);
            nextChunk.offset += min;
            bytesRead += min;
        }
        Integer num = Integer.valueOf(bytesRead);
        // Returns -1 (end of input) only when nothing was copied. Otherwise it returns the byte
        // count, which may be below length.
        if (num.intValue() <= 0) {
            num = -1;
        }
        return num.intValue();
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        long position = dataSpec.position;
        // request from the start of the chunk that holds the position
        long chunkStart = (position / 131072) * 131072;
        DataSpec.Builder builder = dataSpec.buildUpon();
        builder.setPosition(chunkStart);
        // An unbounded length lets upstream serve from the chunk start onward, so the reader can
        // pull whole chunks. The caller's own length is handled after the headers are read.
        builder.setLength(-1L);
        DataSpec chunkDataSpec = builder.build();
        // An unknown upstream length is passed on as -1, and no chunk reader is set up.
        if (this.upstream.open(chunkDataSpec) == -1) {
            return -1L;
        }
        Map<String, List<String>> responseHeaders = this.upstream.getResponseHeaders();
        Intrinsics.checkNotNullExpressionValue(responseHeaders, "upstream.responseHeaders");
        List<String> list = responseHeaders.get("Content-Length");
        String contentLengthValue = list != null ? s_2.f1(list) : null;
        Long parsedContentLength = contentLengthValue != null ? StringsKt.toLongOrNull(contentLengthValue) : null;
        long contentLength = parsedContentLength != null ? parsedContentLength.longValue() : -1L;
        List<String> contentRangeList = responseHeaders.get("Content-Range");
        String contentRange = contentRangeList != null ? s_2.f1(contentRangeList) : null;
        // Takes the larger of Content-Length and the total size from Content-Range, with missing
        // or unparsable values counting as -1. For example, "bytes 262144-999999/1000000" with
        // Content-Length 737856 gives 1000000.
        long size = RangesKt.coerceAtLeast(contentLength, contentRange != null ? HttpUtil.getDocumentSize(contentRange) : -1L);
        // When neither header yields a size, the length is reported as unknown.
        if (size == -1) {
            return -1L;
        }
        // The last 32 bytes are not served. For example, a size of 1000000 leaves content up to
        // 999968.
        long contentEnd = size - 32;
        resetChunkProvider(position, contentEnd);
        long requestedLength = dataSpec.length;
        // A length the caller asked for is returned as is. Otherwise the rest of the content from
        // the original position is returned, for example 999968 - 300000 = 699968.
        if (requestedLength != -1) {
            return requestedLength;
        }
        return contentEnd - position;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
