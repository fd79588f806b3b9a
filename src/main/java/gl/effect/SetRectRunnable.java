/*
 * A task that copies a content rectangle into a TransformRenderer and recomputes its transform, or
 * clears contentRect when given null.
 */
package gl.effect;

import android.graphics.RectF;

public final class SetRectRunnable implements Runnable {
    public final TransformRenderer owner;
    public final RectF rect;

    public SetRectRunnable(QueuedRenderer owner, RectF rect) {
        this.owner = owner;
        this.rect = rect;
    }

    @Override
    public final void run() {
        if (rect == null) {
            owner.contentRect = null;
        } else {
            if (owner.contentRect == null) {
                owner.contentRect = new RectF();
            }
            // RectF.set copies the values into the owner's own RectF, so later changes to rect do
            // not reach it.
            owner.contentRect.set(rect);
        }

        owner.updateTransform();
    }
}
