/*
 * Declares an empty nested marker type with no fields or behavior.
 */
package app.base2;

public final class CameraHolder {

    public static final class Marker {
    }
}
