/*
 * Continuation state for measureDurationOfSuspendAction: it holds the owning monitor, a trace
 * field, the resumed result and a label.
 */
package analytics2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor", f = "AnalyticsTraceMonitor.kt", l = {79}, m = "measureDurationOfSuspendAction")
public final class MeasureDurationContinuation<T> extends ContinuationImpl {
    public final AnalyticsTraceMonitor owner;
    public AnalyticsTraceMonitor.Trace stage;

    public Object result;
    public int label;

    public MeasureDurationContinuation(AnalyticsTraceMonitor analyticsTraceMonitor, Continuation<? super MeasureDurationContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = analyticsTraceMonitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters the suspend method with this continuation,
        // passing null for its other two arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.measureDurationOfSuspendAction(null, null, this);
    }
}
