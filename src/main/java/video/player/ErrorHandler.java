/*
 * Player error callback that takes a message code and an exception. If the current data source has
 * a video cache key, it first launches a DataSourceErrorJob in the player's scope. It then picks
 * the exception to report: a source-type ExoPlaybackException is wrapped in
 * ChunkException.WrappedChunkException when a decryptor provider is set. When crypto is enabled
 * and the crypto source has a log, the result is replaced by a plain Exception joining that log
 * and the stack trace. Last, it hands the exception to the player's playback controller under the
 * given code.
 */
package video.player;

import app.chunk.ChunkException;

import com.google.android.exoplayer2.ExoPlaybackException;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandler extends Lambda implements Function2
{
    public ErrorHandler(final ExoPlayerImpl player) {
        super(2);
        this.player = player;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final var intValue = ((Number) o).intValue();
        final var exception = (Exception) o2;
        Intrinsics.checkNotNullParameter(exception, "exception");
        final var exoPlayer = this.player;
        final var dataSource = exoPlayer.currentDataSource;
        String cacheKey;
        if (dataSource != null) {
            cacheKey = dataSource.videoCacheKey;
        } else {
            cacheKey = null;
        }
        if (cacheKey == null) {
            cacheKey = null;
        }
        if (cacheKey != null) {
            mt.g_2.c(exoPlayer.scope, null, null, new DataSourceErrorJob(exoPlayer, cacheKey, null), 3);
        }
        int isSourceError = 0;
        // Type 0 is ExoPlaybackException.TYPE_SOURCE, so only source errors qualify for wrapping.
        if (exception instanceof ExoPlaybackException && ((ExoPlaybackException) exception).type == 0) {
            isSourceError = 1;
        }
        Exception wrappedChunkException;
        if (exoPlayer.decryptorProvider != null && isSourceError != 0) {
            wrappedChunkException = new ChunkException.WrappedChunkException(exception);
        } else {
            wrappedChunkException = exception;
        }
        if (exoPlayer.cryptoEnabled) {
            final var cryptoSource = exoPlayer.cryptoSource;
            if (cryptoSource != null) {
                final var log = cryptoSource.log;
                if (log != null) {
                    // The new exception has no cause; the earlier exception survives only as
                    // stack-trace text after the log.
                    wrappedChunkException = new Exception(log + "\n " + ExceptionsKt.stackTraceToString(wrappedChunkException));
                }
            }
        }
        // The message's what is the caller's code and obj is the chosen exception, so it is
        // delivered on the controller's handler and not inline.
        exoPlayer.playbackController.obtainMessage(intValue, wrappedChunkException).sendToTarget();
        return Unit.INSTANCE;
    }

    public final ExoPlayerImpl player;
}
