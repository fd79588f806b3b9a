/*
 * Resumption object for the suspending createMediaSourceFactory call on MediaSourceCreator. It
 * stores the resumed value, marks itself as resumed and calls back into that method, which gets
 * its inputs through the public fields.
 */
package media.source;

import kotlin.coroutines.Continuation;
import com.google.android.exoplayer2.upstream.TransferListener;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import video.player2.VideoDataSource;

@DebugMetadata(c = "com.linecorp.line.player.impl.exo2components.mediasource.MediaSourceCreator", f = "MediaSourceCreator.kt", l = 46, m = "createMediaSourceFactory")
public final class CreateFactoryContinuation
        extends ts.c_2 {
    /**
     * This field and the four after it are never assigned in this class. They are public slots for
     * values that must outlive a suspension.
     */
    public MediaSourceCreator creator;
    public okhttp3.b_2 httpClient;
    public VideoDataSource cache;
    public Object savedArgument;
    public TransferListener transferListener;
    public Object resultValue;
    public int labelBits;
    public final MediaSourceCreator owner;

    public CreateFactoryContinuation(MediaSourceCreator mediaSourceCreator, Continuation<? super CreateFactoryContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = mediaSourceCreator;
    }

    @Override
    public final Object t(Object object) {
        this.resultValue = object;
        // Sets the top bit of labelBits and then re-enters with null arguments, so only this
        // object carries the saved state and the resumed value.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.createMediaSourceFactory(null, null, null, null, this);
    }
}
