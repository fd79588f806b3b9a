/*
 * Holds a rotation listener and angle state, and computes the angle of the line between the first
 * two pointers.
 */
package ui.gesture;

import android.view.MotionEvent;

import app.editor.gesture.DecorationGestureListener2;

public final class RotationGestureDetector {

    public interface RotationListener {
        void onRotationBegin();
        boolean onRotate(double angle);
        void onRotationEnd();
    }

    public double lastAngle;
    public boolean hasRotated;

    public final RotationListener listener;

    /**
     * Accepting DecorationGestureListener2 compiles only because that type is a RotationListener.
     */
    public RotationGestureDetector(DecorationGestureListener2 listener) {
        this.listener = listener;
    }

    public static double calculateAngle(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() < 2) {
            return 0.0d;
        }
        // Gives radians in [-π, π] from pointer 0 toward pointer 1: pointer 0 at (0,0) and pointer
        // 1 at (0,10) give atan2(10, 0) = π/2.
        return Math.atan2(motionEvent.getY(1) - motionEvent.getY(0), motionEvent.getX(1) - motionEvent.getX(0));
    }
}
