/*
 * Lets several AnimationListeners follow one Animation, which holds a single listener of its own.
 * The holder installs one ListenerDispatcher on the animation at construction, and every listener
 * added later through addAnimationListener gets the start, repeat and end events from that
 * dispatcher.
 */
package com.linecorp.line.media.picker.flow;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import java.util.HashSet;
import java.util.Set;

public class AnimationListenerHolder {
    public static class ListenerDispatcher implements AnimationListener {
        /**
         * A HashSet, so adding the same listener twice keeps one entry, and the order in which
         * listeners are called is unspecified.
         */
        private Set<AnimationListener> listeners = new HashSet<>();

        public void add(AnimationListener callback) {
            listeners.add(callback);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            for (AnimationListener l : listeners) {
                l.onAnimationEnd(animation);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            for (AnimationListener l : listeners) {
                l.onAnimationRepeat(animation);
            }
        }

        @Override
        public void onAnimationStart(Animation animation) {
            for (AnimationListener l : listeners) {
                l.onAnimationStart(animation);
            }
        }
    }

    private ListenerDispatcher dispatcher = new ListenerDispatcher();
    private Animation animation;

    public AnimationListenerHolder(Animation anim) {
        animation = anim;
        // setAnimationListener replaces any listener set on the animation before, so other
        // listeners have to be added through addAnimationListener instead; a null anim fails here.
        animation.setAnimationListener(dispatcher);
    }

    public void addAnimationListener(AnimationListener listener) {
        dispatcher.add(listener);
    }

    public Animation getAnimation() {
        return animation;
    }
}
