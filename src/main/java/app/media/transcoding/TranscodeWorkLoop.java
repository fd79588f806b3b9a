package app.media.transcoding;

import kotlin.Unit;
import android.util.Log;

import bt.o_2;

import callback.TaggedConsumer;

import media.transcoding.TranscodingServiceRequestData;

import task.TaggedCallable;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Worker body. It runs queued tasks one at a time, blocking until each reports back, and unbinds
 * the service once the queue is found empty.
 */
public final class TranscodeWorkLoop extends o_2 implements at.a_2 {
    public static final TranscodeWorkLoop instance = new TranscodeWorkLoop(0);

    public TranscodeWorkLoop(int id) {
        super(id);
    }

    @Override
    public final Object b() {
        while (true) {
            ConcurrentLinkedQueue pendingTasks = TranscodingManager.pendingTasks;
            if (!pendingTasks.isEmpty()) {
                TranscodingServiceRequestData next = (TranscodingServiceRequestData)pendingTasks.poll();
                if (next != null) {
                    TranscodingManager.currentTask = next;
                    // The previous task's subscription is passed to g() before the new
                    // subscription replaces it.
                    ir.b_2 subscription = TranscodingManager.disposable;
                    if (subscription != null) {
                        subscription.g();
                    }

                    ImpressionLock client = (ImpressionLock)TranscodingManager.serviceClientLazy.getValue();
                    client.getClass();
                    // The lock is taken before the request starts and is given up only by wait(),
                    // so WorkUnlocker cannot notify before this thread waits.
                    Object workLock = TranscodingManager.lock;
                    synchronized (workLock) {
                        // The request runs through TaggedCallable on xr.a_2.c. Its result goes to
                        // WorkUnlocker, which wakes this thread.
                        hr.h_2 observable = new qr.b_2<>(new TaggedCallable(client, 8, next))
                                .k(xr.a_2.c);
                        TaggedConsumer callback = new TaggedConsumer(1, WorkUnlocker.instance);
                        nr.h_2 observer = new nr.h_2<>(callback, mr.a_2.d, mr.a_2.b);
                        observable.d(observer);
                        TranscodingManager.disposable = observer;

                        // Blocks until WorkUnlocker is notified with the task's result
                        Log.d("PickerTranscoder", "lockWorkThread");
                        try {
                            workLock.wait();
                            Unit lockUnit = Unit.INSTANCE;
                        } catch (InterruptedException e) {
                            // An interrupt only ends the wait early, and the loop then moves on to
                            // the next task.
                            Log.e("PickerTranscoder", "lockWorkThread", (Throwable)e);
                        }
                    }

                    // currentTask is null between tasks, so a disconnect at that point fails only
                    // the queued ones.
                    TranscodingManager.currentTask = null;
                    continue;
                }
            }
            // Reached only when the queue is empty. The worker unbinds and then returns, so the
            // next connection starts a fresh worker.
            TranscodingManager.instance.unbindService();
            TranscodingManager.workerThread = null;
            return Unit.INSTANCE;
        }
    }
}
