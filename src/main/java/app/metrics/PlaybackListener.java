package app.metrics;

public interface PlaybackListener {
    void recordEvent(long time, String data);

    /**
     * time is a nullable Long here, unlike the primitive time of recordEvent.
     */
    void recordLatency(long elapsed, Long time);

    PlaybackReport getReport();

}
