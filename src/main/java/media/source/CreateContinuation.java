/*
 * Resumption object for the suspending createMediaSource call on MediaSourceCreator. It keeps the
 * value the call is resumed with and then calls back into createMediaSource with itself.
 */
package media.source;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.linecorp.line.player.impl.exo2components.mediasource.MediaSourceCreator", f = "MediaSourceCreator.kt", l = 33, m = "create")
public final class CreateContinuation
        extends ts.c_2 {
    public Object resultValue;
    public int labelBits;
    public final MediaSourceCreator creator;

    public CreateContinuation(MediaSourceCreator mediaSourceCreator, Continuation<? super CreateContinuation> continuation) {
        super((Continuation) continuation);
        this.creator = mediaSourceCreator;
    }

    @Override
    public final Object t(Object object) {
        this.resultValue = object;
        // Sets the top bit of labelBits and keeps the lower bits as they are.
        this.labelBits |= Integer.MIN_VALUE;
        // The leading arguments are null, so the resumed value reaches the call only through this
        // object's fields.
        return this.creator.createMediaSource(null, null, null, this);
    }
}
