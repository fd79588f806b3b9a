package fastscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public boolean canceled = false;

    public HideAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A cancelled animation still ends; the flag skips hiding then and resets for the next
        // run. INVISIBLE keeps the layout space.
        if (!this.canceled) {
            this.view.setVisibility(View.INVISIBLE);
        }
        this.canceled = false;
    }
}
