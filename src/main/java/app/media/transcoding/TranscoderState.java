/*
 * Holds static transcoding state behind a single INSTANCE: the current processing task, a deferred
 * request, a message buffer and a thread-safe queue of pending tasks.
 */
package app.media.transcoding;

import androidx.datastore.preferences.protobuf.a1_2;

import media.transcoding.TranscodingServiceRequestData;
import media.transcoding.VideoEditProcessingData;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class TranscoderState {
    public static final TranscoderState INSTANCE = new TranscoderState();

    public static VideoEditProcessingData currentTask;

    /**
     * The field is volatile, so a new value written on one thread is seen by the next read on any
     * other thread.
     */
    public static volatile kotlinx.coroutines.Deferred<TranscodingServiceRequestData> pendingFlow;

    public static Object messageBuffer;

    public static final ConcurrentLinkedQueue<VideoEditProcessingData> pendingTasks = new ConcurrentLinkedQueue<>();
}
