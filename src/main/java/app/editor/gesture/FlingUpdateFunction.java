/*
 * Function reference that forwards each call to onFlingAnimationUpdated on its bound
 * DecorationGestureListener and returns Unit. The argument must be a MediaDecoration and the
 * receiver a DecorationGestureListener, or a cast throws.
 */
package app.editor.gesture;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FlingUpdateFunction extends FunctionReferenceImpl implements Function1 {
    public FlingUpdateFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        MediaDecoration mediaDecoration = (MediaDecoration) obj;
        ((DecorationGestureListener) this.receiver).onFlingAnimationUpdated(mediaDecoration);
        return Unit.INSTANCE;
    }
}
