/*
 * Animator listener that sets a view's horizontal scale back to 1 when an animation stops:
 * startView on end, endView on cancel. Android follows a cancel with onAnimationEnd, so a
 * cancelled animation resets both views; start and repeat do nothing.
 */
package app.media.editor;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import com.linecorp.line.media.editor.DecorationView;

public final class ScaleResetListener implements Animator.AnimatorListener {
    @NonNull public final View startView;
    @NonNull public final View endView;

    public ScaleResetListener(@NonNull DecorationView startView, @NonNull DecorationView endView) {
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        startView.setScaleX(1f);
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {
        endView.setScaleX(1f);
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animator) {
    }
}
