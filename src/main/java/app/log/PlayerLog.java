package app.log;

import android.util.Log;

import kotlin.text.StringsKt;

/**
 * The video player's debug log: each line starts with the name of the object that writes it, so
 * the lines of several players can be told apart.
 */
public final class PlayerLog {
    private PlayerLog() {
    }

    /** The class's simple name and the object's identity hash, e.g. "ExoPlayerImpl@1a2b3c". */
    public static String instanceName(Object owner) {
        return owner.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(owner));
    }

    public static void d(Object owner, String tag, String message) {
        Log.d(tag, instanceName(owner) + " " + message);
    }

    /** The same line as d. */
    public static void log(Object owner, String tag, String message) {
        d(owner, tag, message);
    }

    /** Drops each line's margin up to its "|", as Kotlin's trimMargin. */
    public static String trimMargin(String text) {
        return StringsKt.trimMargin(text, "|");
    }
}
