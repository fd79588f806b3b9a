/*
 * A bound reference passed to DragTouchListener that moves the sub view. Its p forwards to invoke,
 * which passes the x and y to the controller's updateSubVideoPosition. These moves therefore get
 * the plain margin clamping, without the status-view margins of the snap path.
 */
package app.call.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UpdateSubViewPositionReference extends FunctionReferenceImpl implements app.function.p_2 {
   public UpdateSubViewPositionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int x = ((Number)p1).intValue();
      int y = ((Number)p2).intValue();
      ((SubVideoViewController)this.receiver).updateSubVideoPosition(x, y);
      return Unit.INSTANCE;
   }

   /** As the drag listener's callback (p_2): the reference is invoked. */
   @Override
   public final Object p(Object p1, Object p2) {
      return invoke(p1, p2);
   }
}
