package l0;

/**
 * The companion of Compose's mutable int state, under the name the callers use: STATE_DEFAULT is the
 * static mutableIntStateOf reads first (androidx.appcompat.widget.j_2.k); it holds no state.
 */
public final class IntStateDefaults {
    public static final int STATE_DEFAULT = 0;

    private IntStateDefaults() {
    }
}
