/*
 * Holds one empty Companion instance in a public static field.
 */
package belberix;

public final class SwipeAnimation {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
