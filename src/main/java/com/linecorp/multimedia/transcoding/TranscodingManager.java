/*
 * Runs transcoding requests one at a time on a worker thread. The service's binder appends to
 * queue under this object's monitor and starts a TranscoderThread if none exists. The thread polls
 * the queue, records the request in current, starts downloader with a RequestListener, and blocks
 * on lock until the listener sets done. When the queue is empty, the thread clears thread and
 * stops the service through host. Listener events are forwarded to the request's remote callback.
 */
package com.linecorp.multimedia.transcoding;

import android.content.Context;
import android.os.RemoteException;

import app.transcode.TranscodeController;
import app.transcode.TranscodeListener;
import app.transcoding.TranscodingException;
import app.transcoding.TranscodingTimeoutException;
import app.transcoding2.MediaCodecInfo2;
import app.transcoding2.TranscodeRequestInfo;
import app.transcoding2.TranscodingCoreInfo;

import faststart.FaststartStatus;

import media.AlreadySatisfiedException;

import java.util.LinkedList;

public final class TranscodingManager  {
    /**
     * Non-null while a worker exists. It is read and written only under this object's monitor, so
     * enqueue never starts a second worker.
     */
    public TranscoderThread thread;
    /**
     * The request now running, or null. The service's cancel reads it to decide whether to stop
     * the running task.
     */
    public TranscodeRequestInfo current;
    public final LinkedList<TranscodeRequestInfo> queue = new LinkedList<>();

    /**
     * A separate monitor for the done handshake, so a waiting worker does not block queue access
     * through this object's monitor.
     */
    public final Object lock = new Object();
    public final TranscodeController downloader = new TranscodeController();
    public final Context context;
    public final Host host;

    public TranscodingManager(Context context, VideoTranscodingService.ServiceHost host) {
        this.context = context;
        this.host = host;
    }

    public interface Host {
    }

    public final class TranscoderThread extends Thread {
        @Override
        public void run() {
            while (true) {
                TranscodeRequestInfo request;
                synchronized (TranscodingManager.this) {
                    // Polling and clearing thread happen in one locked block. An enqueue either
                    // lands before this poll, or sees thread as null and starts a new worker.
                    request = TranscodingManager.this.queue.poll();
                    if (request == null) {
                        TranscodingManager.this.thread = null;
                        Host host = TranscodingManager.this.host;
                        if (host != null) {
                            ((VideoTranscodingService.ServiceHost) host).service.stopSelf();
                        }
                        return;
                    }
                    TranscodingManager.this.current = request;
                }

                try {
                    // A request without a callback is skipped without transcoding, because the
                    // stats that configure the run come from that callback.
                    if (request.callback != null) {
                        // getStats is a blocking remote call. A RemoteException skips this
                        // request, and the loop moves on to the next one.
                        MediaCodecInfo2 mediaCodecInfo = MediaCodecInfo2.MapParser.fromMap(request.callback.getStats());
                        RequestListener listener = TranscodingManager.this.new RequestListener(request, mediaCodecInfo);
                        TranscodingManager.this.downloader.start(TranscodingManager.this.context, request, mediaCodecInfo, listener);
                        // Wait until the listener reports that this request is finished.
                        synchronized (TranscodingManager.this.lock) {
                            try {
                                // The loop re-waits on spurious wakeups. If the thread is
                                // interrupted, it stops waiting and moves on even if done is still
                                // false.
                                while (!listener.done) {
                                    TranscodingManager.this.lock.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (RemoteException e) {

                }

                synchronized (TranscodingManager.this) {
                    TranscodingManager.this.current = null;
                }

            }
        }
    }

    /**
     * Reports one request's outcome through its callback. On success or on a final error it sets
     * done and notifies the worker; a retry leaves done false, so the worker keeps waiting.
     */
    public final class RequestListener implements TranscodeListener {
        public final TranscodeRequestInfo request;
        public final MediaCodecInfo2 info;
        /**
         * Set and read only while holding lock, which makes the change visible to the waiting
         * worker.
         */
        private boolean done;

        public RequestListener(TranscodeRequestInfo request, MediaCodecInfo2 info) {
            this.request = request;
            this.info = info;
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onSuccess(TranscodingCoreInfo coreInfo) {
            VideoTranscodingCallback callback = this.request.callback;
            if (callback != null) {
                try {
                    callback.onResult(1, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            synchronized (TranscodingManager.this.lock) {
                this.done = true;
                TranscodingManager.this.lock.notify();
            }
        }

        @Override
        public void onProgress2(TranscodingCoreInfo coreInfo, long current, long total) {
            // For example, current 50 of total 200 gives 0.25 × 100 = 25. With total 0 the double
            // division gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or
            // 0.
            int progress = (int)((double) current / total * 100.0);
            VideoTranscodingCallback callback = this.request.callback;
            if (callback != null) {
                try {
                    callback.onProgress(progress);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onError(Exception exception) {
            // Retry once, unless the failure was a timeout or a TranscodingException.
            if (!(exception instanceof TranscodingTimeoutException) && !(exception instanceof TranscodingException)) {
                MediaCodecInfo2 info = this.info;
                // A retry needs a time range from the stats, with a start at or after 0 and an end
                // after 0.
                if (info != null && info.startTimeUs >= 0L && info.endTimeUs > 0L) {
                    int retryCount = info.retryCount;
                    if (retryCount == 0) {
                        retryCount++;
                        // Storing the count on the shared info makes a second failure see 1 and
                        // report the error instead of retrying again.
                        info.retryCount = retryCount;
                        if (this.request.callback != null) {
                            // Reusing this listener keeps done false, so the worker waits for the
                            // retried run.
                            TranscodingManager.this.downloader.start(TranscodingManager.this.context, this.request, info, this);
                            return;
                        }
                    }
                }
            }

            if (this.request.callback != null) {
                try {
                    // TranscodingException maps to Canceled, AlreadySatisfiedException to
                    // AlreadySatisfied, and anything else to Failed. The ordinal is sent as the
                    // int status.
                    FaststartStatus status = FaststartStatus.Failed;
                    String message = exception.getMessage();
                    if (exception instanceof TranscodingException) {
                        status = FaststartStatus.Canceled;
                    } else if (exception instanceof AlreadySatisfiedException) {
                        status = FaststartStatus.AlreadySatisfied;
                    }
                    this.request.callback.onResult(status.ordinal(), message);
                } catch (RemoteException e) {
                }
            }

            synchronized (TranscodingManager.this.lock) {
                this.done = true;
                TranscodingManager.this.lock.notify();
            }
        }
    }
}
