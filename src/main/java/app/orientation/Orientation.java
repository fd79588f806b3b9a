/*
 * Enumerates four orientations, each with a degrees value from 0 to 3 in declaration order, and
 * lists them again in ALL.
 */
package app.orientation;

public enum Orientation {
    ORIENTATION_0(0),
    ORIENTATION_90(1),
    ORIENTATION_180(2),
    ORIENTATION_270(3);

    public static final Orientation[] ALL = {ORIENTATION_0, ORIENTATION_90, ORIENTATION_180, ORIENTATION_270};
    public final int degrees;

    Orientation(int degrees) {
        this.degrees = degrees;
    }
}
