package app.call.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference the drag listener calls to read the sub view's current left, top, width and
 * height.
 */
public final class ProvideViewPositionReference extends FunctionReferenceImpl implements Function0 {
   public ProvideViewPositionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return ((SubVideoViewController)this.receiver).getSubViewBounds();
   }
}
