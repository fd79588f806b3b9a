/*
 * Continuation state for the controller's suspending loadMediaBitmap call. When resumed, it stores
 * the result, sets its resumption flag and re-enters loadMediaBitmap with itself.
 */
package app.aldatro;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.linecorp.line.media.picker.fragment.detail.DecorationEditController", f = "DecorationEditController.kt", l = 237, m = "isCorrupted")
public final class IsCorruptedContinuation extends ts.c_2 {
    /**
     * Holds the value the suspended call was resumed with.
     */
    public Object result;
    public int continuationFlags;
    public final DecorationEditController controller;

    public IsCorruptedContinuation(DecorationEditController controller, Continuation<? super IsCorruptedContinuation> continuation) {
        super((Continuation) continuation);
        this.controller = controller;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function
        this.continuationFlags |= 0x80000000;
        return DecorationEditController.loadMediaBitmap(this.controller, false, this);
    }
}
