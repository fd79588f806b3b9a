/*
 * Its b override returns a new 200 ms TranslateAnimation that moves a view from one full height of
 * its own below its place up to its place. The movement decelerates, and fillAfter keeps the end
 * position.
 */
package app.gallery.folder;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public final class SlideDownAnimationFactory extends bt.o_2 implements at.a_2 {
    /**
     * A shared instance, but each call to b still creates a separate animation, so views never
     * share one animation object.
     */
    public static final SlideDownAnimationFactory INSTANCE = new SlideDownAnimationFactory(0);

    public SlideDownAnimationFactory(int i) {
        super(i);
    }

    @Override
    public final Object b() {
        final DecelerateInterpolator interpolator = new DecelerateInterpolator(1f);
        // X stays at 0 while Y runs from 1.0 to 0 of the view's own height; a 300 px tall view
        // starts 300 px lower.
        final TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
        );

        animation.setDuration(200L);
        animation.setInterpolator(interpolator);
        animation.setFillAfter(true);

        return animation;
    }
}
