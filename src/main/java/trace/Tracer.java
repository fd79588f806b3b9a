package trace;

import android.util.Log;

/** Traces an object's steps to the log, each under the object's hash as LineVideoView logs its own. */
public final class Tracer {
    private Tracer() {
    }

    public static void log(Object target, String tag, String message) {
        Log.v(tag, target.hashCode() + " " + message);
    }
}
