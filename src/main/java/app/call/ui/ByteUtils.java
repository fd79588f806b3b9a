package app.call.ui;

/**
 * Small comparison and formatting helpers that compiled Kotlin calls.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Hilt's Preconditions.checkState: throws IllegalStateException with the formatted message when false. */
    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs);
    }

    /** Long.compare */
    public static int compareLong(long first, long second) {
        return Long.compare(first, second);
    }

    /** Debug log line of the crash reporter, written only when debug is on (null counts as off). */
    public static void logDebug(String tag, String message, Boolean debug) {
        if (debug != null && debug) {
            android.util.Log.d(tag, message);
        }
    }

    public static void log(String tag, String message, Boolean debug) {
        logDebug(tag, message, debug);
    }

    public static void debugLog(String tag, String message, Boolean debug) {
        logDebug(tag, message, debug);
    }

    /**
     * The SHA-256 digest of the UTF-8 text as lower-case hex, or null when it cannot be made.
     */
    public static String hash(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The bytes as lower-case hex, two digits each. */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }

    /** The trim range of a video edit as part of an image cache key: start and end in microseconds. */
    public static String toTrimKey(gallery.VideoEditData videoEditData) {
        return videoEditData.startPointInUs + "_" + videoEditData.endPointInUs;
    }

    /** The trim start in microseconds; -1 when there is no edit data or no start is set. */
    public static long getStartPointUs(gallery.VideoEditData videoEditData) {
        return videoEditData != null ? videoEditData.startPointInUs : -1;
    }

    /** The trim end in microseconds; -1 when there is no edit data or no end is set. */
    public static long getTrimEnd(gallery.VideoEditData videoEditData) {
        return videoEditData != null ? videoEditData.endPointInUs : -1;
    }

    /** Whether both trim points are set (-1 is unset). */
    public static boolean hasTrimRange(gallery.VideoEditData videoEditData) {
        return videoEditData.startPointInUs != -1 && videoEditData.endPointInUs != -1;
    }

    /** The trimmed length in milliseconds; 0 for no edit data or a range that isn't positive. */
    public static long getTrimmedDuration(gallery.VideoEditData videoEditData) {
        if (videoEditData == null || videoEditData.endPointInUs - videoEditData.startPointInUs <= 0) {
            return 0;
        }
        return java.util.concurrent.TimeUnit.MICROSECONDS.toMillis(videoEditData.endPointInUs - videoEditData.startPointInUs);
    }
}
