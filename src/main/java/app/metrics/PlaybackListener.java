package app.metrics;

public interface PlaybackListener {
    void onSetDataSourceRequested(long time, String data);

    /**
     * time is a nullable Long here, unlike the primitive time of onSetDataSourceRequested.
     */
    void onStartUp(long elapsed, Long time);

    PlaybackReport getReport();

}
