/*
 * Animates a decoration after a fling by sampling an OverScroller on each frame of a 700 ms
 * ValueAnimator that runs from 0 to 1. Each frame applies only the change in scroller position
 * since the last frame. So lastScrollX and lastScrollY must equal the scroller's start position
 * when the animation starts, and decoration must be set.
 */
package app.editor.gesture;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.OverScroller;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

public final class FlingAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final DecorationList decorationList;

    public final OverScroller scroller;

    public final ValueAnimator animator;

    public final Function1<MediaDecoration, Unit> onFlingUpdate;

    public MediaDecoration decoration;

    public int lastScrollX;

    public int lastScrollY;

    public FlingAnimator(Context context, DecorationList decorationList, Function1<MediaDecoration, Unit> onFlingUpdate) {
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        this.decorationList = decorationList;
        this.onFlingUpdate = onFlingUpdate;

        OverScroller overScroller = new OverScroller(context);
        // The friction of 0.05 controls how far the OverScroller carries the fling before it
        // stops.
        overScroller.setFriction(0.05f);
        this.scroller = overScroller;

        ValueAnimator ofFloat = ValueAnimator.ofFloat(0f, 1f);
        ofFloat.setDuration(700);
        ofFloat.addUpdateListener(this);
        this.animator = ofFloat;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        MediaDecoration decoration = this.decoration;
        if (decoration == null) {
            return;
        }

        // Once the scroller has finished, the remaining animator frames do nothing.
        if (!scroller.computeScrollOffset()) {
            return;
        }

        int x = scroller.getCurrX();
        int y = scroller.getCurrY();

        // Example: last frame at x=100, now at x=130, so diffX=30 and lastScrollX becomes 130.
        int diffX = x - lastScrollX;
        int diffY = y - lastScrollY;
        lastScrollX = scroller.getCurrX();
        lastScrollY = scroller.getCurrY();

        synchronized (decorationList) {
            // Same sign rule as the handlers' onScroll: x is current minus previous, y is previous
            // minus current.
            decoration.translate(diffX, -(float) diffY);
        }

        Function1<MediaDecoration, Unit> onFlingUpdate = this.onFlingUpdate;
        if (onFlingUpdate != null) {
            onFlingUpdate.invoke(decoration);
        }

        decoration.requestRender();
    }

}
