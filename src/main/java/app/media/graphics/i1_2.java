package app.media.graphics;

import java.util.Date;

/** DateFormatter under the merged name some callers use. */
public final class i1_2 {
    private i1_2() {
    }

    /** formatDate */
    public static String h(String pattern, Date date) {
        return DateFormatter.formatDate(pattern, date);
    }
}
