package units;

/**
 * The companion of Compose's packed float pairs, under the name the callers use: PAIR_DEFAULT is the
 * static a packing reads first (androidx.appcompat.widget.j_2.c); it holds no state.
 */
public final class PackedFloats {
    public static final int PAIR_DEFAULT = 0;

    private PackedFloats() {
    }
}
