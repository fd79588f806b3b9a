/*
 * A bound reference handed to DragTouchListener that starts the sub view's corner snap. Invoking
 * it calls animateSnapToCorner on the receiver and returns the started animator, or null when none
 * was created.
 */
package app.call.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StartSnapAnimationReference extends FunctionReferenceImpl implements app.function.a_2 {
   public StartSnapAnimationReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return ((SubVideoViewController)this.receiver).animateSnapToCorner();
   }

   /** As the drag listener's callback (a_2): the reference is invoked. */
   @Override
   public final Object b() {
      return invoke();
   }
}
