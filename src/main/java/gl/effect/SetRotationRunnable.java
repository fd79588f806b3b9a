/*
 * A task that normalizes an angle into [0, 360), so -90 becomes 270, truncates it to whole degrees
 * and applies it to the owner's transform.
 */
package gl.effect;

public final class SetRotationRunnable implements Runnable {
    public final TransformRenderer owner;
    public final float degrees;

    public SetRotationRunnable(QueuedRenderer owner, float degrees) {
        this.owner = owner;
        this.degrees = degrees;
    }

    @Override
    public final void run() {
        float degrees = this.degrees % 360f;
        if (degrees < 0f) {
            degrees += 360f;
        }

        owner.rotation = (int) degrees;
        owner.updateTransform();
    }
}
