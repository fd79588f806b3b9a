/*
 * Mutable holder of five gesture-related objects, with no logic of its own; each field stays null
 * until a caller assigns it.
 */
package ui.gesture;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import app.editor.gesture.DecorationGestureListener2;

public final class GestureDetectors {

    public GestureDetector gestureDetector;

    public ScaleGestureDetector scaleGestureDetector;

    public DecorationGestureListener2 gestureHandler;

    public RotationGestureDetector rotationDetector;

    public BoundingGestureDetector listener;
}
