/*
 * A bound reference handed to DragTouchListener for the sub view's position. Invoking it returns
 * SubVideoViewController.getSubViewBounds() for the receiver, so each call reads the current left,
 * top, width and height.
 */
package app.call.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProvideViewPositionReference extends FunctionReferenceImpl implements app.function.a_2 {
   public ProvideViewPositionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return ((SubVideoViewController)this.receiver).getSubViewBounds();
   }

   /** As the drag listener's callback (a_2): the reference is invoked. */
   @Override
   public final Object b() {
      return invoke();
   }
}
