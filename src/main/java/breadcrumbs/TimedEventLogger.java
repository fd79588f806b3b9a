package breadcrumbs;

import com.google.android.gms.internal.measurement.b5_2;

import java.util.concurrent.TimeUnit;

/** Logs analytics events for crash reports through the analytics bridge, timed in the given unit. */
public final class TimedEventLogger {
    public final b5_2 bridge;
    public final TimeUnit timeUnit;

    public TimedEventLogger(b5_2 bridge, TimeUnit timeUnit) {
        this.bridge = bridge;
        this.timeUnit = timeUnit;
    }
}
