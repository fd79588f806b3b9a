/*
 * Static one-line wrappers that mark a job builder as expedited and set a stream type on a
 * playback metrics builder.
 */
package app.media.metrics;

import android.app.job.JobInfo;
import android.media.metrics.PlaybackMetrics;

public final class JobMetricsSetters {
    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setStreamType(PlaybackMetrics.Builder identifier, int value) {
        identifier.setStreamType(value);
    }
}
