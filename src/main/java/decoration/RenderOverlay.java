package decoration;

/**
 * A view laid over the decoration renderer's output that follows its scale: DeferredTask kind 14
 * hands the renderer's scale to the overlay's listener.
 */
public final class RenderOverlay {
    public final ScaleListener scaleListener;

    public RenderOverlay(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public interface ScaleListener {
        void onScaleChanged(float scale);
    }
}
