package app.doodle;

/**
 * The finger count of a touch on the decoration view, as DecorationGestureView settles it. The
 * mode controllers pick their touch handler by this order.
 */
public enum TouchState {
    ReadyToCount,
    TouchedOneFinger,
    TouchedTwoFinger,
    TouchedUp
}
