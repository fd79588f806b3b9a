/*
 * Record for one press: raw start X, whether dragging began, and the current offset.
 */
package app.belberix;

public final class SwipeState {

    public final float startX;

    public boolean swiping;

    public float swipeOffset;

    public SwipeState(float startX) {
        this.startX = startX;
    }
}
