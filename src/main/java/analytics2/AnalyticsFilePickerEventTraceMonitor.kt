/*
 * Times a suspending action with a Firebase Performance trace and records its duration, throughput
 * and data size when it ends. traceActionPerformance starts the trace through the started flag,
 * runs the action and tags the stage as success or failure. Its finally block always calls
 * stopAndRecord, which clears the flag, so the metrics are written and the trace stopped once per
 * start.
 */
package analytics2

import android.os.SystemClock
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.linecorp.lorlevik.picker.PickerStage
import java.util.concurrent.atomic.AtomicBoolean

class AnalyticsFilePickerEventTraceMonitor(
    private val enabled: Boolean,
    traceName: String,
) {
    private val trace: Trace = FirebasePerformance.getInstance().newTrace(traceName)
    private val started = AtomicBoolean(false)
    private var startTime: Long = 0

    fun stopAndRecord(dataSize: Long, attributes: Map<String, String>) {
        // getAndSet(false) lets only the call that finds the trace started record and stop it; a
        // disabled monitor or a repeated call does nothing.
        if (enabled && started.getAndSet(false)) {
            val endTime = SystemClock.elapsedRealtime()
            val timeSpan = endTime - startTime
            // A zero span gives -1 instead of dividing by zero; integer division truncates, e.g.
            // 5 over 2000 ms gives 2 per second.
            val dataPerSecond = if (timeSpan == 0L) -1L else dataSize * 1000L / timeSpan
            trace.putMetric("time", timeSpan)
            trace.putMetric("data_per_second", dataPerSecond)
            trace.putMetric("data_size", dataSize)
            attributes.forEach {
                trace.putAttribute(it.key, it.value)
            }
            trace.stop()
        }
    }

    suspend fun traceActionPerformance(
        dataSize: Long,
        type: PickerStage,
        attributes: Map<String, String>,
        action: suspend () -> Boolean
    ): Boolean {
        return try {
            if (enabled && !started.getAndSet(true)) {
                trace.start()
                // stopAndRecord subtracts this value from the end time to get the span.
                startTime = SystemClock.elapsedRealtime()
            }
            val result = action()
            trace.putAttribute(type.value, if (result) "success" else "failure")
            result
        } catch (ex: Throwable) {
            trace.putAttribute(type.value, "failure")
            throw ex
        } finally {
            stopAndRecord(dataSize, attributes)
        }
    }

    companion object
}
