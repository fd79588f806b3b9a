/*
 * Builds a 250 ms animator on a 0-to-1 value with a decelerating curve that takes a decoration
 * list from its current base and render transforms to target ones. Per-frame work goes to a
 * CropRestoreAnimator given the list, both transform pairs, both image rects and the crop view. At
 * start, the listener resets the base decoration's transform and the list's merge transform and
 * marks the list dirty. At end or cancel, it writes the target transforms, clears the flag, runs
 * the optional end task and tells the base decoration its transform changed.
 */
package app.media.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;
import com.linecorp.line.media.picker.fragment.crop.MediaCropView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import task.CropResetTask;

public final class TransformAnimatorFactory {

    @NonNull
    public static ValueAnimator createAnimator(
            @NonNull MinMax2DTransform currentBaseTransform,
            @NonNull MinMax2DTransform currentRenderTransform,
            @NonNull MinMax2DTransform targetBaseTransform,
            @NonNull MinMax2DTransform targetRenderTransform,
            @NonNull DecorationList decorationList,
            @NonNull RectF currentImageRect,
            @NonNull RectF targetImageRect,
            @NonNull MediaCropView cropView,
            @Nullable CropResetTask onEnd) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(250);
        animator.addUpdateListener(new CropRestoreAnimator(
                decorationList,
                currentBaseTransform,
                targetBaseTransform,
                currentRenderTransform,
                targetRenderTransform,
                currentImageRect,
                targetImageRect,
                cropView));
        // The end listener receives only the targets, so the final state does not depend on the
        // last animated frame.
        animator.addListener(new TransformAnimatorListener(targetBaseTransform, targetRenderTransform, decorationList, onEnd));
        return animator;
    }

    /**
     * The list's base decoration is looked up again in each callback, so a base decoration
     * replaced during the run is the one that gets the targets.
     */
    public static final class TransformAnimatorListener extends AnimatorListenerAdapter {
        @NonNull public final MinMax2DTransform targetBaseTransform;
        @NonNull public final MinMax2DTransform targetRenderTransform;
        @NonNull public final DecorationList decorationList;
        @Nullable public final CropResetTask onEnd;

        public TransformAnimatorListener(
                @NonNull MinMax2DTransform targetBaseTransform,
                @NonNull MinMax2DTransform targetRenderTransform,
                @NonNull DecorationList decorationList,
                @Nullable CropResetTask onEnd) {
            this.targetBaseTransform = targetBaseTransform;
            this.targetRenderTransform = targetRenderTransform;
            this.decorationList = decorationList;
            this.onEnd = onEnd;
        }

        @Override
        public void onAnimationStart(@NonNull Animator animation) {
            MediaDecoration baseDecoration = decorationList.baseDecoration;
            MinMax2DTransform baseTransform = baseDecoration != null ? baseDecoration.transform : null;
            if (baseTransform != null) {
                // With no base decoration, only the merge transform is reset.
                baseTransform.reset();
            }
            decorationList.mergeTransform.reset();
            decorationList.mergeTransform.clearBase();
            // dirty stays true for the whole run and is cleared only by the end or cancel
            // callback.
            decorationList.dirty = true;
        }

        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            MediaDecoration baseDecoration = decorationList.baseDecoration;
            MinMax2DTransform baseTransform = baseDecoration != null ? baseDecoration.transform : null;
            if (baseTransform != null) {
                baseTransform.copyFrom(targetBaseTransform);
            }
            // The base transform is set first. Then the merge transform copies the render target,
            // drops its base and takes the base transform again through setTransform, which is
            // passed null when there is no base decoration.
            decorationList.mergeTransform.copyFrom(targetRenderTransform);
            decorationList.mergeTransform.clearBase();
            decorationList.mergeTransform.setTransform(baseTransform);
            decorationList.dirty = false;
            // The end task runs after the transforms are final and before the base decoration is
            // told of the change.
            if (onEnd != null) {
                onEnd.invoke();
            }
            // baseDecoration is read again after the end task rather than reusing the earlier
            // local.
            MediaDecoration endDecoration = decorationList.baseDecoration;
            if (endDecoration != null) {
                endDecoration.onTransformChanged();
            }
        }

        @Override
        public void onAnimationCancel(@NonNull Animator animation) {
            // Cancel finishes the same way, jumping straight to the targets. Android also follows
            // a cancel with onAnimationEnd, so after a cancel this work and the end task run in
            // both callbacks.
            MediaDecoration baseDecoration = decorationList.baseDecoration;
            MinMax2DTransform baseTransform = baseDecoration != null ? baseDecoration.transform : null;
            if (baseTransform != null) {
                baseTransform.copyFrom(targetBaseTransform);
            }
            decorationList.mergeTransform.copyFrom(targetRenderTransform);
            decorationList.mergeTransform.clearBase();
            decorationList.mergeTransform.setTransform(baseTransform);
            decorationList.dirty = false;
            if (onEnd != null) {
                onEnd.invoke();
            }
            MediaDecoration endDecoration = decorationList.baseDecoration;
            if (endDecoration != null) {
                endDecoration.onTransformChanged();
            }
        }
    }

}
