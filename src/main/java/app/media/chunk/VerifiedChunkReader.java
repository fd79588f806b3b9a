/*
 * Reads upstream content one 128 KiB chunk at a time, checks each chunk with the verifier and
 * returns only chunks that pass. It tracks which chunk comes next and, for the first chunk only,
 * the offset inside it where the caller's position falls. Reads are sequential, so upstream must
 * already be open at the start of the current chunk. contentLength bounds the last, shorter chunk.
 */
package app.media.chunk;

import android.util.Log;

import app.chunk.ChunkException;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.upstream.DataSource;
import com.linecorp.line.obs.message.crypto.ObsMessageChunkVerifier;

public final class VerifiedChunkReader {

    public final ObsMessageChunkVerifier chunkVerifier;

    public final DataSource upstream;

    public int chunkIndex;

    public int chunkOffset;

    public final long contentLength;

    public VerifiedChunkReader(long position, DataSource dataSource, long contentLength, ObsMessageChunkVerifier obsMessageChunkVerifier) {
        Intrinsics.checkNotNullParameter(dataSource, "upstream");
        Intrinsics.checkNotNullParameter(obsMessageChunkVerifier, "chunkVerifier");
        this.upstream = dataSource;
        this.contentLength = contentLength;
        this.chunkVerifier = obsMessageChunkVerifier;
        // For example, position 300000 gives chunk 2 and offset 37856 (300000 - 262144).
        this.chunkIndex = (int) (position / 131072);
        this.chunkOffset = (int) (position % 131072);
    }

    public final void close() {
        this.chunkVerifier.close();
    }

    public final Chunk readNextVerifiedChunk() {
        try {
            long chunkStart = this.chunkIndex * 131072L;
            Long nextChunkStart = Long.valueOf(131072 + chunkStart);
            // When the next chunk would start at or past the end, this chunk ends at contentLength
            // instead. For example, contentLength 300000 and chunk 2 give an end of 300000 and a
            // size of 37856.
            if (nextChunkStart.longValue() >= this.contentLength) {
                nextChunkStart = null;
            }
            long chunkEnd = nextChunkStart != null ? nextChunkStart.longValue() : this.contentLength;
            int size = (int) (chunkEnd - chunkStart);
            // A chunk that starts past contentLength has a negative size and ends the stream.
            if (size < 0) {
                return null;
            }
            byte[] data = new byte[size];
            int totalRead;
            int read;
            // Upstream may return fewer bytes than asked, so reading continues until the chunk is
            // full or upstream reports end of input.
            for (totalRead = 0; totalRead < size; totalRead += read) {
                int remaining = size - totalRead;
                if (remaining <= 0) {
                    break;
                }
                read = this.upstream.read(data, totalRead, remaining);
                if (read == -1) {
                    break;
                }
            }
            // Nothing read, including a zero-size chunk, means end of stream. A chunk that is only
            // partly filled keeps its full array size.
            if (totalRead == 0) {
                return null;
            }
            Chunk chunk = new Chunk(data, this.chunkIndex, this.chunkOffset);
            boolean verified = this.chunkVerifier.verify(chunk.getData());
            // The index advances and the offset resets before the result is checked, so after a
            // failed check the next call moves on to the following chunk.
            this.chunkIndex++;
            this.chunkOffset = 0;
            Log.d("MMExoPlayer2Impl", "getNextVerifiedChunk() " + chunk + " is verified: " + verified);
            if (!verified) {
                throw new ChunkException.VerificationFailedException();
            }
            return chunk;
        } catch (Throwable throwable) {
            // Rethrows upstream IOExceptions and the verification failure unchanged, without
            // declaring them.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
