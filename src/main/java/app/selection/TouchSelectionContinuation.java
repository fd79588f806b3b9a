/*
 * Carries the suspended state of the touchSelection coroutine named in its DebugMetadata, which
 * has two suspension points: three saved locals including a w_2, the last result and the resume
 * label. Resuming re-enters SelectionGesturesKt.c with this object as the only non-null argument.
 */
package app.selection;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import n1.w_2;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = {119, 123}, m = "touchSelection")
public final class TouchSelectionContinuation extends ts.c_2 {
    public n1.c_2 L$0;
    public g0.f_2 L$1;
    public w_2 L$2;
    public Object result;
    public int label;

    public TouchSelectionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SelectionGesturesKt.c(null, null, null, this);
    }
}
