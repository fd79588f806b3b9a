/*
 * Wraps another DataSource and decrypts its bytes in place as they are read, for content handled
 * in 16-byte blocks. open forwards the request upstream, then asks the provider for a decryptor
 * placed at the block and in-block offset of the requested start, so decryption can begin
 * mid-stream. read pulls raw bytes from upstream into the caller's buffer and decrypts that same
 * range. The remaining calls pass straight through to upstream.
 */
package app.media.chunk;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.linecorp.line.obs.message.crypto.ObsMessageBlockDecryptor;
import com.linecorp.line.obs.message.crypto.video.streaming.VideoStreamingDecryptorProvider;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class BlockDecryptingDataSource implements DataSource {

    public final DataSource upstream;

    public final VideoStreamingDecryptorProvider decryptorProvider;

    /**
     * Set by open. A read before any open throws UninitializedPropertyAccessException, and each
     * later open replaces the decryptor.
     */
    public ObsMessageBlockDecryptor decryptor;

    /**
     * Each created source gets the same upstream instance and provider that this factory holds.
     */
    public static final class Factory implements DataSource.Factory {

        public final DataSource upstream;

        public final VideoStreamingDecryptorProvider cryptoProvider;

        public Factory(DataSource dataSource, VideoStreamingDecryptorProvider videoStreamingDecryptorProvider) {
            Intrinsics.checkNotNullParameter(videoStreamingDecryptorProvider, "cryptoProvider");
            this.upstream = dataSource;
            this.cryptoProvider = videoStreamingDecryptorProvider;
        }

        @Override
        public final DataSource createDataSource() {
            return new BlockDecryptingDataSource(this.upstream, this.cryptoProvider);
        }
    }

    public BlockDecryptingDataSource(DataSource dataSource, VideoStreamingDecryptorProvider videoStreamingDecryptorProvider) {
        Intrinsics.checkNotNullParameter(dataSource, "upstream");
        Intrinsics.checkNotNullParameter(videoStreamingDecryptorProvider, "decryptorProvider");
        this.upstream = dataSource;
        this.decryptorProvider = videoStreamingDecryptorProvider;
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
        } catch (Throwable throwable) {
            // Rethrows whatever upstream close throws, checked or not, without wrapping or
            // declaring it.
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
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // A zero-length request returns 0 without touching upstream or the decryptor.
        if (length == 0) {
            return 0;
        }
        int read = this.upstream.read(buffer, offset, length);
        // End of input is passed on as -1 with nothing decrypted.
        if (read == -1) {
            return -1;
        }
        ObsMessageBlockDecryptor obsMessageBlockDecryptor = this.decryptor;
        if (obsMessageBlockDecryptor != null) {
            // Decrypts only the bytes actually read and writes the result back over them at the
            // same offset, so the caller finds plaintext where the raw bytes were.
            obsMessageBlockDecryptor.decrypt(buffer, offset, read, buffer, offset);
            return read;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("decryptor");
            throw null;
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        long open = this.upstream.open(dataSpec);
        long position = dataSpec.position;
        // index of the 16-byte block and offset inside it
        int blockIndex = (int) (position / 16);
        // For example, position 100 gives block 6 and offset 4, since 6 * 16 = 96.
        int blockOffset = (int) (position % 16);
        this.decryptor = this.decryptorProvider.createObsMessageBlockDecryptor(blockIndex, blockOffset);
        return open;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
