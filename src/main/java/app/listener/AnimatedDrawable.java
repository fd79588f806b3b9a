package app.listener;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable that plays frames (an animated sticker or effect image): started, stopped, set to a
 * frame, and sized for the surface it plays on.
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable {
    /** How many frames it plays. */
    public int frameCount;

    public abstract void setSize(int width, int height);

    public abstract void setFrame(int frame);
}
