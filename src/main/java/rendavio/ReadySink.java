/*
 * Video sink that is also told when starting succeeds or fails.
 */
package rendavio;

public interface ReadySink extends VideoSink {
    void onReady();

    void onStartFailed();
}
