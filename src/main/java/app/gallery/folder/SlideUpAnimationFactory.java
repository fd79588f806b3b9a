/*
 * Its b override returns a new 200 ms TranslateAnimation that moves a view from its place down by
 * one full height of its own, accelerating as it goes. fillAfter keeps the view drawn at that
 * lowered position.
 */
package app.gallery.folder;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class SlideUpAnimationFactory extends bt.o_2 implements at.a_2 {
    /**
     * A shared instance, but each call to b still creates a separate animation, so views never
     * share one animation object.
     */
    public static final SlideUpAnimationFactory INSTANCE = new SlideUpAnimationFactory(0);

    public SlideUpAnimationFactory(int i) {
        super(i);
    }

    @Override
    public final Object b() {
        final AccelerateInterpolator interpolator = new AccelerateInterpolator(1f);
        // X stays at 0 while Y runs from 0 to 1.0 of the view's own height; a 300 px tall view
        // ends 300 px lower.
        final TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        );

        animation.setDuration(200L);
        animation.setInterpolator(interpolator);
        animation.setFillAfter(true);

        return animation;
    }
}
