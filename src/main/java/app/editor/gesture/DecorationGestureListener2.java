/*
 * Merges the platform gesture, double-tap, scale and touch listeners with the rotation and
 * bounding listeners into one type, so one object can serve every detector, and adds
 * isGestureEnabled.
 */
package app.editor.gesture;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;

import ui.gesture.BoundingGestureDetector;
import ui.gesture.RotationGestureDetector;

public interface DecorationGestureListener2 extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener, RotationGestureDetector.RotationListener, View.OnTouchListener, BoundingGestureDetector.BoundingListener {
    boolean isGestureEnabled();
}
