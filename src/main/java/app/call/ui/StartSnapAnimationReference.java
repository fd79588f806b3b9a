package app.call.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StartSnapAnimationReference extends FunctionReferenceImpl implements Function0 {
   public StartSnapAnimationReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   /**
    * Returns the started animator, or null when no snap animation was created.
    */
   @Override
   public final Object invoke() {
      return ((SubVideoViewController)this.receiver).animateSnapToCorner();
   }
}
