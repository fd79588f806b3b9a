package app.netstate;

import android.os.Handler;

/**
 * Start and stop must be paired. Callbacks are delivered on the handler passed to start.
 */
public interface NetworkMonitor {
    void start(Handler handler);

    void stop();
}
