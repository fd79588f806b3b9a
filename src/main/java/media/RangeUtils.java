package media;

import kotlin.ranges.ClosedRange;

/** The ends of a media item's time range. */
public final class RangeUtils {
    private RangeUtils() {
    }

    public static Object start(ClosedRange<?> range) {
        return range.getStart();
    }

    public static Object end(ClosedRange<?> range) {
        return range.getEndInclusive();
    }
}
