// Stand-in for Google's datatransport (Firebase's event transport, not served): its logging, under the "TRuntime." tags.
package w7;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(Object arg, String tag, String format) {
        String t = "TRuntime." + tag;
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, arg));
        }
    }

    public static void b(String tag, String message, Throwable error) {
        String t = "TRuntime." + tag;
        if (Log.isLoggable(t, Log.ERROR)) {
            Log.e(t, message, error);
        }
    }
}
