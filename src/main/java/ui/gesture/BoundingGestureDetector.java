package ui.gesture;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

/**
 * Drags on the bounding box handles of the selected decoration: keeps the last raw pointer
 * position of the drag and the listener the handle events go to.
 */
public final class BoundingGestureDetector {

    /** The handle being dragged. */
    public enum BoundingMode {
        Resize,
        RotateXy
    }

    public interface BoundingListener {
        /** A handle was pressed. */
        void onBoundingModeChanged(BoundingMode boundingMode);

        /** The handle was let go (or the drag cancelled). */
        void onDragStart(BoundingMode boundingMode);

        MediaDecoration getCurrentDecoration();

        void onScaleStep(float factor);

        void onRotateDelta(float delta);

        void onBoundingRotate(float deltaX, float deltaY);
    }

    public float lastX;
    public float lastY;
    public final BoundingListener listener;

    public BoundingGestureDetector(BoundingListener listener) {
        this.listener = listener;
    }
}
