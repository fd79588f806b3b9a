/*
 * Records Firebase Performance metrics on one trace named app_start_to_webview_ready. Each
 * DurationMeasurement stores the milliseconds between its creation and its first stop() as a
 * metric keyed by its type's label. measure and measureDurationOfSuspendAction wrap an action so
 * that stop runs even if the action throws. startTrace and stopTrace bracket the trace, and the
 * started flag keeps repeated calls from starting or stopping it twice.
 */
package com.linecorp.lorlevik.tracking

import android.os.SystemClock
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance

class AnalyticsTraceMonitor(firebasePerformance: FirebasePerformance) {

    enum class DurationType(val label: String) {
        APP_START_TO_ACTIVITY_RESUMED("app_start_to_activity_resumed"),
        CREATE_FRAGMENT_TO_START_LOADING("create_fragment_to_start_loading"),
        CREATE_FRAGMENT_VIEW("create_fragment_view"),
        GET_WHITE_LIST("get_whitelist"),
        LOAD_PAGE("load_page"),
        LOAD_URL("load_url")
    }

    class DurationMeasurement(
        private val metricType: DurationType,
        performanceTrace: Trace
    ) {
        private val trace = performanceTrace
        /**
         * Timing begins when the object is constructed, not on a separate start call.
         */
        private val startTime = readElapsedRealtime()
        private var finished = false

        fun stop() {
            // Later calls are ignored, so each measurement records its metric at most once.
            if (finished) return
            finished = true
            // Elapsed realtime is monotonic, so changes to the wall clock do not skew the result;
            // for example, created at 1000 and stopped at 1250 gives 250.
            val elapsed = readElapsedRealtime() - startTime
            // putMetric sets the value, so a later measurement of the same type replaces an
            // earlier one.
            trace.putMetric(metricType.label, elapsed)
        }

        companion object {
            private fun readElapsedRealtime(): Long {
                return SystemClock.elapsedRealtime()
            }
        }
    }

    private val trace: Trace = firebasePerformance.newTrace(TRACE_EVENT_NAME)
    private var started = false

    fun startMeasurement(durationType: DurationType): DurationMeasurement {
        return DurationMeasurement(durationType, trace)
    }

    suspend fun <T> measureDurationOfSuspendAction(
        durationType: DurationType,
        action: suspend () -> T
    ): T {
        val measurement = startMeasurement(durationType)
        return try {
            action()
        } finally {
            measurement.stop()
        }
    }

    fun <T> measure(durationType: DurationType, action: () -> T): T {
        val measurement = startMeasurement(durationType)
        return try {
            action()
        } finally {
            measurement.stop()
        }
    }

    fun startTrace() {
        if (started.not()) {
            started = true
            trace.start()
        }
    }

    fun stopTrace(resultMessage: String) {
        if (started) {
            started = false
            // The result attribute is attached just before the trace stops.
            trace.putAttribute("result", resultMessage)
            trace.stop()
        }
    }

    companion object {
        private const val TRACE_EVENT_NAME = "app_start_to_webview_ready"
    }
}
