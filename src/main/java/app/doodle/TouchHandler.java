/*
 * Callbacks for press, scale, scroll and raw touch input that each mode's handler implements, each
 * returning a boolean.
 */
package app.doodle;

import android.view.MotionEvent;

public interface TouchHandler {
    boolean onDown(MotionEvent e);

    boolean onScale(float scaleFactor);

    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    boolean onTouch(MotionEvent e);
}
