package app.media5;

import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * One view animation shared by the panels that show or hide with it. An Animation takes a single
 * listener, so this holder is that listener and hands each event to every listener added.
 */
public final class AnimationHolder implements Animation.AnimationListener {
    private final Animation animation;
    private final List<Animation.AnimationListener> listeners = new ArrayList<>();

    public AnimationHolder(Animation animation) {
        this.animation = animation;
        animation.setAnimationListener(this);
    }

    public Animation getAnimation() {
        return animation;
    }

    public void addListener(Animation.AnimationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        for (Animation.AnimationListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        for (Animation.AnimationListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        for (Animation.AnimationListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationRepeat(animation);
        }
    }
}
