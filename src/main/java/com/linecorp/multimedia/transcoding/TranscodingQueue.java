/*
 * Runs queued transcode requests one at a time on a worker thread. The worker takes a request from
 * pending under the queue's monitor, marks it current, fetches TranscodeInfo from the client
 * callback, starts VideoTranscoder, and then waits on lock until the TranscodeListener marks the
 * job done. The listener sends progress and the final result back through the request's callback,
 * and it retries a failed transcode once when the info allows it. When pending is empty, the
 * worker clears itself and stops the hosting service. The queue instance's monitor guards pending,
 * current and worker, and the separate lock guards job completion.
 */
package com.linecorp.multimedia.transcoding;

import android.content.Context;
import android.os.RemoteException;

import java.util.LinkedList;

import errors.NonRetryableException;
import errors.UnrecoverableException;
import media.MediaException;
import model.TranscodeInfo;
import model.TranscodeRequest;
import model.TranscodeSource;
import transcoder.TranscoderListener;
import transcoder.VideoTranscoder;
import util.IntEnumUtil;

public final class TranscodingQueue {
    /**
     * FIFO of TranscodeRequest objects; the worker polls it from the head while holding the
     * queue's monitor.
     */
    public final LinkedList pending;
    /**
     * Monitor that the worker waits on and that the listener notifies when a job ends.
     */
    public final Object lock;
    public final Context context;
    public final ServiceHost host;
    public TranscodeRequest current;
    public WorkerThread worker;
    public final VideoTranscoder transcoder;

    public TranscodingQueue(Context context, VideoTranscodingService.QueueHost host) {
        this.pending = new LinkedList();
        this.lock = new Object();
        this.transcoder = new VideoTranscoder();
        this.context = context;
        this.host = host;
    }

    public interface ServiceHost {
    }

    public final class WorkerThread extends Thread {
        @Override
        public final void run() {
            while (true) {
                TranscodeRequest request;
                synchronized (TranscodingQueue.this) {
                    // poll returns null on an empty list instead of throwing, which is the loop's
                    // exit signal.
                    request = (TranscodeRequest) pending.poll();

                    // worker is cleared while the queue monitor is still held, so a check of
                    // worker made under that monitor never sees a thread that has already decided
                    // to exit.
                    if (request == null) {
                        worker = null;
                        if (host != null) {
                            ((VideoTranscodingService.QueueHost) host).service.stopSelf();
                        }
                        return;
                    }

                    current = request;
                }

                try {
                    // getInfo is a synchronous IPC to the client; if it throws RemoteException,
                    // the request is skipped and the loop moves on to the next one.
                    TranscodeInfo info = request.callback != null ? TranscodeInfo.Factory.fromMap(request.callback.getInfo()) : null;

                    // A request without a callback is taken off the queue but never transcoded.
                    if (request.callback != null) {
                        TranscodingQueue.TranscodeListener listener = new TranscodingQueue.TranscodeListener(request, info);
                        TranscodingQueue.this.transcoder.transcode(context, request, info, listener);
                        // Block until the listener reports success or final failure
                        synchronized (TranscodingQueue.this.lock) {
                            try {
                                // done is both checked and set while holding lock, so a listener
                                // that finishes before the worker starts waiting is still seen,
                                // and the loop absorbs spurious wakeups.
                                while (!listener.done) {
                                    lock.wait();
                                }
                            } catch (InterruptedException e) {
                                // On interruption, the wait is abandoned and the worker goes on to
                                // the next request.
                                e.printStackTrace();
                            }

                        }
                    }
                } catch (RemoteException ignored) {
                }

                synchronized (TranscodingQueue.this) {
                    // current is cleared after every request, whether the request finished,
                    // failed, or was skipped.
                    current = null;
                }
            }
        }
    }

    public final class TranscodeListener implements TranscoderListener {
        public final TranscodeRequest request;
        public final TranscodeInfo info;
        /**
         * Written by the listener and read by the worker, always while holding lock.
         */
        private boolean done;

        public TranscodeListener(TranscodeRequest request, TranscodeInfo info) {
            this.request = request;
            this.info = info;
        }

        @Override
        public final void onStart() {
        }

        @Override
        public final void onSuccess(TranscodeSource source) {
            if (request.callback != null) {
                try {
                    // Success is reported as code 1 with an empty message.
                    request.callback.onFinished(1, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            synchronized (lock) {
                done = true;
                lock.notify();
            }
        }

        @Override
        public final void onError(Exception e) {
            // Retrying requires an error of neither non-retryable kind plus usable info. For
            // example, an error with start 0 and duration 5000 qualifies, while the same error
            // with null info or duration 0 is reported at once.
            boolean isRetryNecessary = !(e instanceof NonRetryableException) && !(e instanceof UnrecoverableException) && info != null && info.start >= 0L && info.duration > 0L;
            if (isRetryNecessary) {
                // Retry only once
                if (info.retryCount == 0) {
                    // The count goes up before the retry, so a second failure sees retryCount 1
                    // and falls through to the report.
                    ++info.retryCount;
                    if (request.callback != null) {
                        transcoder.transcode(context, request, info, this);
                        // Returns without setting done: the worker keeps waiting, and this same
                        // listener receives the retry's outcome.
                        return;
                    }
                }
            }

            if (request.callback != null) {
                try {
                    // UnrecoverableException is checked first and maps to 3, any other
                    // MediaException maps to 5, and every other error maps to 4, before
                    // IntEnumUtil.toResultCode converts the value.
                    request.callback.onFinished(IntEnumUtil.toResultCode(e instanceof UnrecoverableException ? 3 : (e instanceof MediaException ? 5 : 4)), e.getMessage());
                } catch (RemoteException ignored) {
                }
            }

            // done is set on every path that does not retry, even when there is no callback or
            // onFinished failed, so the worker is always released.
            synchronized (lock) {
                done = true;
                lock.notify();
            }

        }

        @Override
        public final void onProgress(TranscodeSource source, long encodedSize, long totalSize) {
            // The percentage is truncated: 3,000,000 of 8,000,000 gives 37.5, which becomes 37.
            // When totalSize is 0, the double division gives Infinity, which casts to
            // Integer.MAX_VALUE, or NaN for 0/0, which casts to 0.
            int percentValue = (int) (((double) encodedSize / (double) totalSize) * 100D);
            if (request.callback != null) {
                try {
                    request.callback.onProgress(percentValue);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
