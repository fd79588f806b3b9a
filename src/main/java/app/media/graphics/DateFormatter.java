package app.media.graphics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a date with a pattern in the default locale, for the date and time stickers. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
