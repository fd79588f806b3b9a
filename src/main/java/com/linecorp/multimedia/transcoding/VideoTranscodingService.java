/*
 * Binds clients to a TranscodingManager through ServiceBinder, which handles enqueue, cancel and
 * cancelAll. Each call takes the manager's monitor, the same one the worker thread uses for queue,
 * current and thread. enqueue appends a request and starts a worker when none exists. cancel stops
 * the running request or removes one matching queued request, and cancelAll reports status 2 to
 * all queued requests and stops the running one. The service stops itself on unbind when idle, or
 * from the worker once the queue is empty.
 */
package com.linecorp.multimedia.transcoding;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.transcode.TranscodeController;
import app.transcoding2.TranscodeRequestInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.concurrent.Future;

public class VideoTranscodingService extends Service {
    public static final int DEFAULT_FLAGS = 0;
    public final ServiceBinder binder = new ServiceBinder();
    public final TranscodingManager manager = new TranscodingManager(this, new ServiceHost(this));

    @Override
    public final IBinder onBind(final Intent intent) {
        // Every client gets the same binder instance, so all clients share one manager and one
        // queue.
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onRebind(final Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public final boolean onUnbind(final Intent intent) {
        final TranscodingManager manager = this.manager;
        boolean idle;
        synchronized (manager) {
            idle = manager.queue.size() <= 0 && manager.current == null;
        }
        // Nothing queued or running: the service is no longer needed.
        if (idle) {
            stopSelf();
        }
        // Returning true makes the system call onRebind when a client binds again after all
        // clients had unbound.
        return true;
    }

    // Gives the manager access to this service so it can stop it once the queue is empty.
    public static final class ServiceHost implements TranscodingManager.Host {
        public final VideoTranscodingService service;

        public ServiceHost(final VideoTranscodingService service) {
            this.service = service;
        }
    }

    public final class ServiceBinder extends VideoTranscodingApi.VideoTranscodingStub {
        public ServiceBinder() {
            // Registering the descriptor lets a same-process client get this binder back from
            // queryLocalInterface directly.
            this.attachInterface(this, "com.linecorp.multimedia.transcoding.IVideoTranscodingService");
        }

        @Override
        public final void enqueue(final String originalPath, final String targetPath, final VideoTranscodingCallback videoTranscodingCallback, final SurfaceContainer surfaceContainer) throws RemoteException {
            final TranscodingManager manager = VideoTranscodingService.this.manager;
            synchronized (manager) {
                // Only the Surface is kept from the container; it is null when the client sent
                // none.
                final TranscodeRequestInfo transcodeRequestInfo = new TranscodeRequestInfo(originalPath, targetPath, videoTranscodingCallback, (surfaceContainer == null) ? null : surfaceContainer.surface);
                manager.queue.add(transcodeRequestInfo);
                // thread is checked and set under the manager's monitor, which the worker also
                // holds when it exits, so at most one worker runs.
                if (manager.thread == null) {
                    (manager.thread = manager.new TranscoderThread()).setName("VideoTranscoder");
                    manager.thread.start();
                }
            }
        }

        @Override
        public final void cancel(final String originalPath, final String targetPath) throws RemoteException {
            final TranscodingManager manager = VideoTranscodingService.this.manager;
            synchronized (manager) {
                final TranscodeRequestInfo current = manager.current;
                // A match needs both paths equal, with two nulls counted as equal and a null on
                // one side only never matching. For example, a running ("a", "b") with cancel("a",
                // "b") stops the task, while cancel("a", null) goes on to search the queue.
                if (current != null && (current.orignalFilePath != null || originalPath == null) && (current.targetFilePath != null || targetPath == null)) {
                    if (Intrinsics.areEqual(current.orignalFilePath, originalPath) && Intrinsics.areEqual(current.targetFilePath, targetPath)) {
                        if (manager.current.callback != null) {
                            final TranscodeController downloader = manager.downloader;
                            final Future<Void> task = downloader.task;
                            if (task != null) {
                                // cancel(true) interrupts the running task. current is cleared
                                // here, before the worker clears it itself.
                                task.cancel(true);
                            }
                        }
                        manager.current = null;
                        return;
                    }
                }
                // Only the first queued entry with equal paths is removed, so a duplicate pair
                // stays queued.
                final Iterator<TranscodeRequestInfo> iterator = manager.queue.iterator();
                while (iterator.hasNext()) {
                    final TranscodeRequestInfo transcodeRequestInfo = iterator.next();
                    if (transcodeRequestInfo.orignalFilePath == null && originalPath != null) {
                        continue;
                    }
                    if (transcodeRequestInfo.targetFilePath == null && targetPath != null
                            || !Intrinsics.areEqual(transcodeRequestInfo.orignalFilePath, originalPath)
                            || !Intrinsics.areEqual(transcodeRequestInfo.targetFilePath, targetPath)) {
                        continue;
                    }
                    final VideoTranscodingCallback callback = transcodeRequestInfo.callback;
                    if (callback != null) {
                        try {
                            // Status 2 is the same value the client's failPending reports when a
                            // connection drops.
                            callback.onResult(2, "");
                        }
                        catch (RemoteException ex) {}
                    }
                    iterator.remove();
                    break;
                }
            }
        }

        public final void cancelAll() throws RemoteException {
            final TranscodingManager manager = VideoTranscodingService.this.manager;
            synchronized (manager) {
                // Each queued callback gets status 2 before the queue is cleared. A
                // RemoteException from one callback does not stop the rest.
                final Iterator<TranscodeRequestInfo> iterator = manager.queue.iterator();
                while (iterator.hasNext()) {
                    final VideoTranscodingCallback callback = iterator.next().callback;
                    if (callback != null) {
                        try {
                            callback.onResult(2, "");
                        }
                        catch (RemoteException ex) {}
                    }
                }
                manager.queue.clear();
                final TranscodeRequestInfo current = manager.current;
                if (current != null) {
                    if (current.callback != null) {
                        final TranscodeController downloader = manager.downloader;
                        final Future<Void> task = downloader.task;
                        if (task != null) {
                            task.cancel(true);
                        }
                    }
                    manager.current = null;
                }
            }
        }
    }
}
