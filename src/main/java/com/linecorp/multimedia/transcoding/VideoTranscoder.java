/*
 * Runs queued transcode requests one at a time on a single background thread and reports each
 * outcome to that request's remote callback. enqueue adds a TranscodingInfo and starts the worker
 * if none is live. The worker polls the queue under the instance monitor and hands each task to
 * MediaCodecTranscoder with a TranscodingEventHandler. It then blocks until that handler signals
 * success or final failure. Queue, currentTask and worker are guarded by the instance monitor,
 * while the handler-to-worker hand-off uses a separate lock and flag.
 */
package com.linecorp.multimedia.transcoding;

import android.content.Context;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import media.transcode.error.TranscodingCauseException;
import media.transcode.error.TranscodingTimeoutException;
import com.linecorp.multimedia.transcoding.info.MediaCodecInfo2;
import com.linecorp.multimedia.transcoding.info.TranscodingCoreInfo;
import com.linecorp.multimedia.transcoding.info.TranscodingInfo;
import com.linecorp.multimedia.transcoding.common.TranscodingResult;

public class VideoTranscoder {

    /**
     * FIFO of tasks not yet started; the worker takes the head, and the cancel methods remove
     * entries and report them as Canceled.
     */
    private Queue<TranscodingInfo> pendingTasks = new LinkedList<>();


    private MediaCodecTranscoder coder;
    /**
     * Task the worker is running, or null; the cancel methods also clear it.
     */
    private TranscodingInfo currentTask;
    /**
     * Kept apart from the instance monitor so the worker can wait for a job without blocking
     * enqueue and the cancel methods, which synchronize on the instance.
     */
    private final Object lock = new Object();
    // Set by signalWaiter and consumed by awaitSignal; guarded by lock.
    private boolean signalled;

    private final Context context;
    private final StopCallback stopCallback;

    public VideoTranscoder(Context context, StopCallback stopCallback) {
        coder = new MediaCodecTranscoder();
        this.context = context;
        this.stopCallback = stopCallback;
    }

    /**
     * Non-null while a worker thread is live; the thread clears it under the monitor when it finds
     * the queue empty, so the next enqueue starts a fresh one.
     */
    private WorkerThread worker;

    private class WorkerThread extends Thread {

        @Override
        public void run() {
            while (true) {
                TranscodingInfo task;
                // Polling and clearing worker share one monitor block, so enqueue cannot add a
                // task after an empty poll while still seeing the old worker and skipping the
                // start of a new thread.
                synchronized (VideoTranscoder.this) {
                    task = pendingTasks.poll();
                    if (task == null) {
                        worker = null;
                        if (stopCallback != null) {
                            // onIdle runs on the worker thread while the instance monitor is held.
                            stopCallback.onIdle();
                        }
                        break;
                    }
                    currentTask = task;

                }

// @formatter:off
                try {
                    // A task without a callback, or whose status is not a supported engine, is
                    // skipped without waiting and gets no onFinished call from here.
                    if (task.callback != null) {
                        MediaCodecInfo2 mediaTranscodingInfo = MediaCodecInfo2.Companion.fromExtras(task.callback.getExtras());
                        if (TranscodingEngine.Companion.isSupported(task.callback.getStatus())) {
                            coder.transcode(context, task.callback.getStatus(), task, mediaTranscodingInfo, new TranscodingEventHandler(task, mediaTranscodingInfo));
                            // blocks until the listener reports success or failure
                            awaitSignal();
                        }
                    }
                } catch (RemoteException ignored) {}
// @formatter:on
                synchronized (VideoTranscoder.this) {
                    // Also reached after a RemoteException from the callback; clearing under the
                    // monitor keeps isIdle consistent with the queue.
                    currentTask = null;
                }
            }
        }
    }


    /**
     * Called only from enqueue with the instance monitor held, so two workers are never created by
     * racing calls.
     */
    private void startWorker() {
        if (worker == null) {
            worker = new WorkerThread();
            worker.setName("VideoTranscoder");
            worker.start();
        }
    }

    /**
     * Requires currentTask to be non-null; both callers hold the monitor and check this first.
     * Tasks on unsupported engines are not cancelled here.
     */
    private void cancelCurrent() {
        try {
            IVideoTranscodingServiceCallback iVideoTranscodingServiceCallback = currentTask.callback;
            if (iVideoTranscodingServiceCallback != null && TranscodingEngine.Companion.isSupported(iVideoTranscodingServiceCallback.getStatus())) {
                coder.cancel(currentTask);
            }
        } catch (RemoteException ignored) {
        }
    }

    /**
     * The flag keeps a signal that arrives before the wait starts, for example from a listener
     * called on this thread, and the loop absorbs spurious wakeups. Resetting it readies the
     * hand-off for the next task; an interrupt ends the wait early with the flag also reset.
     */
    private void awaitSignal() {
        synchronized (lock) {
            try {
                while (!signalled) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            signalled = false;
        }
    }

    /**
     * notify is enough because only the worker thread waits on lock.
     */
    private void signalWaiter() {
        synchronized (lock) {
            signalled = true;
            lock.notify();
        }
    }

    public synchronized void enqueue(String originalFilePath, String targetFilePath, IVideoTranscodingServiceCallback callback, SurfaceContainer surface) {
// @formatter:off
        TranscodingInfo transcodingInfo = new TranscodingInfo(
                originalFilePath,
                targetFilePath,
                callback,
                surface != null ? surface.surface : null
        );
        pendingTasks.add(transcodingInfo);
        startWorker();
// @formatter:on
    }

    /**
     * Each pending task gets Canceled before the queue is emptied; the running task is only asked
     * to cancel, and its outcome is left to its listener.
     */
    public synchronized void cancelAll() {
        for (TranscodingInfo task : pendingTasks) {
            if (task.callback != null) {
                try {
                    task.callback.onFinished(TranscodingResult.Canceled.ordinal(), "");
                } catch (RemoteException e) {
                }
            }
        }
        pendingTasks.clear();
        if (currentTask != null) {
            cancelCurrent();
            currentTask = null;
        }
    }

    public synchronized void cancelTask(String originalFilePath, String targetFilePath) {
        // The running task is checked first, and when it matches, the queue is not searched.
        if (currentTask != null && currentTask.matches(originalFilePath, targetFilePath)) {
            cancelCurrent();
            currentTask = null;
            return;
        }

        // The break means only the first matching pending task is removed and reported as
        // Canceled.
        for (Iterator<TranscodingInfo> iterator = pendingTasks.iterator(); iterator.hasNext(); ) {
            TranscodingInfo task = iterator.next();
            if (task.matches(originalFilePath, targetFilePath)) {
                if (task.callback != null) {
                    try {
                        task.callback.onFinished(TranscodingResult.Canceled.ordinal(), "");
                    } catch (RemoteException e) {
                    }
                }
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Idle means no pending task and nothing running.
     */
    public synchronized boolean isIdle() {
        return pendingTasks.size() > 0 || currentTask != null ? false : true;
    }

    public interface StopCallback {
        void onIdle();
    }

    /**
     * Listener for one task that reports to that task's callback and wakes the worker once the
     * task is finished. codecInfo is shared with the retry, so retryCnt carries over between
     * attempts.
     */
    private class TranscodingEventHandler implements TranscodingListener {

        private final TranscodingInfo task;
        private final MediaCodecInfo2 codecInfo;

        public TranscodingEventHandler(TranscodingInfo task, MediaCodecInfo2 codecInfo) {
            this.task = task;
            this.codecInfo = codecInfo;
        }

        @Override
        public void onStart(TranscodingCoreInfo transcodingCoreInfo) {
            // Do nothing
        }

        //@formatter:off
        @Override
        public void onError(TranscodingCoreInfo transcodingCoreInfo, final Throwable cause) {
            // retry once when a trim range is set and the failure was neither a timeout nor a cancel
            if (!(cause instanceof TranscodingTimeoutException)
                    &&
                !(cause instanceof TranscodingCauseException)
                    &&
                MediaCodecInfo2.Companion.needsSeekToSync(codecInfo)
                    &&
                (codecInfo.retryCnt == 0)) {

                // Incrementing before retrying caps retries at one: the same handler is reused, so
                // a second error sees retryCnt 1 and is reported.
                this.codecInfo.retryCnt++;
                if (this.task.callback != null) {

                    try {
                        coder.transcode(
                            context,
                            this.task.callback.getStatus(),
                            this.task,
                            this.codecInfo,
                            this
                        );
                        // Returning without signalWaiter keeps the worker blocked while the retry
                        // runs.
                        return;
                    } catch (RemoteException e) {
                        // the original failure is reported below
                    }
                }
            }

            if (this.task.callback != null) {
                try {
                    TranscodingResult result = TranscodingResult.Failed;
                    String message = cause.getMessage();

                    // A TranscodingCauseException is reported as Canceled and any other cause as
                    // Failed, with the cause's message.
                    if (cause instanceof TranscodingCauseException) {
                        result = TranscodingResult.Canceled;
                    }
                    this.task.callback.onFinished(result.ordinal(), message);
                } catch (RemoteException e) {
                }
            }
            // Also signalled when the callback is null or throws, so the worker moves on after a
            // final error.
            VideoTranscoder.this.signalWaiter();
        }
        //@formatter:on

        @Override
        public void onProgress2(TranscodingCoreInfo transcodingCoreInfo, long durationUsecs, long timeStampUsecs) {
            int progress = (int) ((((double) durationUsecs) / ((double) timeStampUsecs)) * 100.0d);
            if (task.callback != null) {
                try {
                    task.callback.onProgress(progress);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(TranscodingCoreInfo transcodingCoreInfo) {
            if (this.task.callback != null) {
                try {
                    this.task.callback.onFinished(TranscodingResult.Succeed.ordinal(), "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Wakes the worker, which then clears currentTask and polls the next task.
            VideoTranscoder.this.signalWaiter();
        }
    }
}
