/*
 * Carries the suspended state of the mouseSelection coroutine named in its DebugMetadata, which
 * has two suspension points: two saved locals, the last result and the resume label. Resuming
 * stores the result, sets the label's sign bit and re-enters SelectionGesturesKt.b with this
 * object as the only non-null argument.
 */
package app.selection;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = {153, 176}, m = "mouseSelection")
public final class MouseSelectionContinuation extends ts.c_2 {
    public n1.c_2 L$0;
    public b_2 L$1;
    public Object result;
    public int label;

    public MouseSelectionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SelectionGesturesKt.b(null, null, null, null, this);
    }
}
