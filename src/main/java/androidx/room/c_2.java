package androidx.room;

/**
 * A companion of Room's invalidation under its merged name: e is the static that a table-change
 * notice reads first; it holds no state.
 */
public final class c_2 {
    public static int e;

    private c_2() {
    }
}
