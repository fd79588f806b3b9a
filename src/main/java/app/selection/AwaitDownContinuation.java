/*
 * Holds the suspended state of the awaitDown coroutine named in its DebugMetadata: one saved
 * local, the last result and the resume label. Resuming re-enters SelectionGesturesKt.a, with this
 * object as the only non-null argument.
 */
package app.selection;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = {225}, m = "awaitDown")
public final class AwaitDownContinuation extends ts.c_2 {
    public n1.c_2 L$0;
    public Object result;
    public int label;

    public AwaitDownContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SelectionGesturesKt.a(null, this);
    }
}
