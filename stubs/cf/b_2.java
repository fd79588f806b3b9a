// Stand-in for Firebase Performance (not served).
package cf;

import metrics.MetricEvent;
import metrics.PerfContext;

/**
 * One pending Firebase Performance event under its merged name: a the metric's builder, b the
 * process state it was taken in.
 */
public final class b_2 {
    public final MetricEvent.Builder a;
    public final PerfContext b;

    public b_2(MetricEvent.Builder builder, PerfContext perfContext) {
        this.a = builder;
        this.b = perfContext;
    }
}
