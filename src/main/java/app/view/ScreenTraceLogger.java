/*
 * Copies three frame counts from frameCounts onto a Firebase Performance trace as metrics, then
 * passes a summary string to LOGGER.
 */
package app.view;

import com.google.firebase.perf.metrics.Trace;

public final class ScreenTraceLogger {
	public static void logScreenTraceMetrics(Trace screenTrace, xe.a_2 frameCounts) {
		final int total = frameCounts.a;
		final int slow = frameCounts.b;
		final int frozen = frameCounts.c;
		// Only positive counts become metrics, but the message below includes all three
		// regardless.
		if (total > 0) {
			screenTrace.putMetric("_fr_tot", total);
		}
		if (slow > 0) {
			screenTrace.putMetric("_fr_slo", slow);
		}
		if (frozen > 0) {
			screenTrace.putMetric("_fr_fzn", frozen);
		}

		String msg = "Screen trace: " + screenTrace.a0
				+ " _fr_tot:" + frameCounts.a
				+ " _fr_slo:" + slow
				+ " _fr_fzn:" + frozen;
		LOGGER.a(msg);
	}

	public static final we.a_2 LOGGER = we.a_2.d();
}
