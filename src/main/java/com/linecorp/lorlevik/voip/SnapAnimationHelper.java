package com.linecorp.lorlevik.voip;

import android.animation.ValueAnimator;
import android.content.Context;

import app.function.p_2;

import com.google.android.gms.internal.measurement.w5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Slides a dragged view to the nearer screen side (SIDE_EDGE), or to the nearer corner (CORNER).
 */
public final class SnapAnimationHelper {
    public enum Mode { SIDE_EDGE, CORNER }

    private static final long DURATION_MS = 200L;

    private SnapAnimationHelper() {
    }

    /**
     * The animator that moves the view from bounds to where it snaps, each frame handed to
     * updater, not yet started; null when the view already stands there.
     */
    public static ValueAnimator createAnimator(Mode mode, Context context, DragTouchListener.ViewLayoutModel bounds,
                                               Function2 updater) {
        IntInterpolator.RangeIntInterpolator horizontal =
                new IntInterpolator.RangeIntInterpolator(bounds.startPx, bounds.widthPx, w5_2.v(context));
        IntInterpolator vertical = mode == Mode.CORNER
                ? new IntInterpolator.RangeIntInterpolator(bounds.topPx, bounds.heightPx,
                        context.getResources().getDisplayMetrics().heightPixels)
                : new IntInterpolator.ConstantIntInterpolator(bounds.topPx);
        if (!horizontal.isChanging() && !vertical.isChanging()) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        p_2<Integer, Integer, Unit> update = (x, y) -> {
            updater.invoke(x, y);
            return Unit.INSTANCE;
        };
        animator.addUpdateListener(new PositionAnimationListener(horizontal, vertical, update));
        return animator;
    }
}
