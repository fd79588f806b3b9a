// Stand-in for Crashlytics (not served): its logger, a the instance; b logs at debug level.
package od;

import android.util.Log;

public final class e_2 {
    public static final e_2 a = new e_2();

    public void b(String message, Throwable error) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, error);
        }
    }
}
