/*
 * Pairs an animation with a listener set that passes each start, repeat and end callback to every
 * listener in its HashSet.
 */
package mediapicker.events;

import android.view.animation.Animation;

import java.util.HashSet;
import java.util.Iterator;

public final class AnimationChain {
    public Animation animation;
    public ListenerSet listeners;

    /**
     * HashSet order is unspecified, so listeners are called in no fixed order, and a listener
     * added twice is called only once. listeners has no initializer and must be set before any
     * callback, or the iterator call throws a NullPointerException.
     */
    public static final class ListenerSet
    implements Animation.AnimationListener {
        public HashSet listeners;

        @Override
        public final void onAnimationEnd(Animation animation) {
            Iterator<Animation.AnimationListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onAnimationEnd(animation);
            }
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
            Iterator<Animation.AnimationListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onAnimationRepeat(animation);
            }
        }

        @Override
        public final void onAnimationStart(Animation animation) {
            Iterator<Animation.AnimationListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onAnimationStart(animation);
            }
        }
    }

}
