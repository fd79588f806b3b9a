package detail;

/**
 * The detail screen's number helper that the item checks name.
 */
public final class MediaDetailFragment {
    private MediaDetailFragment() {
    }

    /** The plural quantity for a count: the count, held to the int range. */
    public static int getQuantity(long count) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, count));
    }
}
