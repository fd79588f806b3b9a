package androidx.appcompat.app;

import app.glide.config.DrawableTarget;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Merged runnable (an int kind): kind 14 hands a failed load's error to DrawableTarget's failure
 * callback, on the thread the runnable is posted to.
 */
public final class u_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public u_2(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14:
                ((DrawableTarget) this.owner).onLoadFailed.invoke((GlideException) this.value);
                break;
            default:
                break;
        }
    }
}
