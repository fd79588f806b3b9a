package text;

/**
 * The companion of Compose's packed TextRange, under the name the callers use: RANGE_DEFAULT is the
 * static a packing reads first (androidx.appcompat.widget.j_2.b); it holds no state.
 */
public final class TextRanges {
    public static final int RANGE_DEFAULT = 0;

    private TextRanges() {
    }
}
