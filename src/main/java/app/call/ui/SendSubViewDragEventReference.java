/*
 * A bound reference handed to DragTouchListener. When invoked, it logs a swipe event through the
 * controller's analytics logger, using the video-call category, the VOIP video PiP status and the
 * sub video view type, and returns Unit.
 */
package app.call.ui;

import analytics2.AnalyticsCategory;
import analytics2.PipStatus;
import analytics2.PipViewType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SendSubViewDragEventReference extends FunctionReferenceImpl implements app.function.a_2 {
   public SendSubViewDragEventReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      // The receiver is the object bound at construction; anything other than a
      // SubVideoViewController fails this cast with ClassCastException.
      SubVideoViewController controller = (SubVideoViewController)this.receiver;
      AnalyticsCategory videoCall = AnalyticsCategory.VIDEO_CALL;
      PipStatus videoVoip = PipStatus.VOIP_VIDEO;
      PipViewType viewType = PipViewType.SUB_VIDEO_VIEW;
      controller.videoCallEvents.logSwipeEvent(videoCall, videoVoip, viewType);
      return Unit.INSTANCE;
   }

   /** As the drag listener's callback (a_2): the reference is invoked. */
   @Override
   public final Object b() {
      return invoke();
   }
}
