/*
 * A bound reference handed to DragTouchListener. It logs a select-content event for the sub view,
 * then swaps the two video holders on the controller.
 */
package app.call.ui;

import analytics2.AnalyticsCategory;
import com.linecorp.lorlevik.tracking.ClickableView;
import analytics2.PipStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SwitchVideoViewsReference extends FunctionReferenceImpl implements app.function.a_2 {
   public SwitchVideoViewsReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      SubVideoViewController controller = (SubVideoViewController)this.receiver;
      VideoViewType viewKind = VideoViewType.SUB_VIEW;
      AnalyticsCategory videoCall = AnalyticsCategory.VIDEO_CALL;
      PipStatus status = PipStatus.VOIP_VIDEO;
      ClickableView analyticsType = viewKind.analyticsType;
      controller.videoCallEvents.logSelectContentByViewType(videoCall, status, analyticsType);
      // Both holders come from the getters at the moment of the call: getMainHolder's goes to the
      // main view's slot and getSubHolder's to the sub view's slot. Only after that does swapViews
      // toggle swapped, so the next call passes them the other way round.
      controller.swapViews(controller.getMainHolder(), controller.getSubHolder());
      return Unit.INSTANCE;
   }

   /** As the drag listener's callback (a_2): the reference is invoked. */
   @Override
   public final Object b() {
      return invoke();
   }
}
