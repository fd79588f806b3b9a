/*
 * The update callback of the corner snap animation. It takes a target x and y and clamps them like
 * updateSubVideoPosition, but adds top and bottom margins while the controller's status view is
 * not visible. It then writes the results as the sub view's ConstraintLayout margins.
 */
package app.call.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.linecorp.lorlevik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class UpdateSubViewPositionInSnapReference extends FunctionReferenceImpl implements Function2 {
   public UpdateSubViewPositionInSnapReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Arguments arrive boxed; any Number is accepted and truncated to an int.
      int targetX = ((Number)p1).intValue();
      int targetY = ((Number)p2).intValue();
      SubVideoViewController controller = (SubVideoViewController)this.receiver;
      boolean statusVisible;
      if (controller.statusView.getVisibility() == View.VISIBLE) {
         statusVisible = true;
      } else {
         statusVisible = false;
      }

      int maxX = controller.maxSubViewX();
      int subMargin = controller.subMargin;
      int nextX = RangesKt.coerceIn(targetX, subMargin, maxX);
      // The half is judged from the clamped x against half of maxSubViewX(). Example: with
      // maxSubViewX 756 the split is at 378, so x = 400 counts as the right half.
      boolean inLeftHalf = nextX < controller.maxSubViewX() / 2;
      // While the status view is hidden, the right half gets an extra top margin and both halves an extra bottom margin.
      boolean addTopMargin = !statusVisible && !inLeftHalf;
      Context context = controller.context;
      int topMargin = addTopMargin ? context.getResources().getDimensionPixelOffset(R.dimen.video_call_sub_margin_top) : 0;
      int bottomMargin = !statusVisible ? context.getResources().getDimensionPixelOffset(R.dimen.video_call_sub_margin_bottom) : 0;
      int minY = controller.topOffset + topMargin;
      Intrinsics.checkNotNullParameter(context, "context");
      int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
      View subView = controller.subView;
      // Example with the status view hidden and x in the right half: topOffset 80 plus a 40 px sub
      // margin top gives minY 120. A display of 2000, a view of 400, a margin of 24 and a bottom
      // margin of 60 give maxY 1516.
      int nextY = RangesKt.coerceIn(targetY, minY, heightPixels - subView.getLayoutParams().height - subMargin - bottomMargin);
      ViewGroup.LayoutParams layoutParams = subView.getLayoutParams();
      ViewGroup.MarginLayoutParams params;
      if (layoutParams instanceof ConstraintLayout.LayoutParams) {
         params = (ConstraintLayout.LayoutParams)layoutParams;
      } else {
         params = null;
      }

      // Params that are not ConstraintLayout params are left untouched.
      if (params != null) {
         params.leftMargin = nextX;
         params.topMargin = nextY;
         subView.setLayoutParams(params);
      }

      return Unit.INSTANCE;
   }
}
