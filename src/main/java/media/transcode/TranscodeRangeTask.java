/*
 * Runnable that holds one progress pair and, when run, passes it with the callbacks' file info to
 * the listener's onProgress2.
 */
package media.transcode;

// Forwards two progress values for the file to the transcode listener.
public final class TranscodeRangeTask implements Runnable {
    public final TranscodeSession.PipelineCallbacks callbacks;
    /**
     * Both values are stored as given; nothing checks current against total.
     */
    public final long current;
    public final long total;

    public TranscodeRangeTask(TranscodeSession.PipelineCallbacks pipelineCallbacks, long current, long total) {
        this.callbacks = pipelineCallbacks;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        long current = this.current;
        long total = this.total;
        TranscodeSession.PipelineCallbacks pipelineCallbacks = this.callbacks;
        pipelineCallbacks.listener.onProgress2(pipelineCallbacks.fileInfo, current, total);
    }
}
