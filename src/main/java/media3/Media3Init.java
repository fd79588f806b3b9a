package media3;

import android.content.Context;
import android.os.SystemClock;

import app.media3.StartupTime;
import app.media3.StartupTimeInfo;

/**
 * Called first in the application's onCreate: reads the three clocks of the app's startup moment
 * once and keeps them.
 */
public final class Media3Init {
    public static StartupTimeInfo startupTime;

    private Media3Init() {
    }

    public static void init(Context context) {
        if (startupTime == null) {
            startupTime = new StartupTime(System.currentTimeMillis(), SystemClock.elapsedRealtime(), SystemClock.uptimeMillis());
        }
    }
}
