package edgetoedge;

/** Padding values and the arithmetic the insets listeners apply to them. */
public final class InsetsUtils {
    private InsetsUtils() {
    }

    /** The largest of the values. */
    public static int maxOf(int first, int... rest) {
        int max = first;
        for (int value : rest) {
            max = Math.max(max, value);
        }
        return max;
    }

    /** A view's base padding, in pixels. */
    public static final class Padding {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
