/*
 * Runs as a WorkManager job that, when the UTS library is not already running, starts it, waits in
 * five-second steps for its event queues to drain, then stops it again. The UTS lock guards both
 * the start and the stop decision, so each is made against the same initialized flag.
 */
package com.linecorp.lorlevik.notification;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.linecorp.uts.android.Uts;

import java.util.Objects;

import androidx.datastore.preferences.protobuf.a1_2;

import analytics2.UtsLogSender;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class UtsBackgroundExecuteWorker extends CoroutineWorker {
    public static final Companion Companion = new Companion();
    /**
     * Supplied through the constructor; doWork only null-checks it.
     */
    public final UtsLogSender utsLogSender;

    public UtsBackgroundExecuteWorker(Context context, WorkerParameters workerParameters, UtsLogSender utsLogSender) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParams");
        Intrinsics.checkNotNullParameter(utsLogSender, "utsLogSender");
        this.utsLogSender = utsLogSender;
    }

    @Override // androidx.work.CoroutineWorker
    public final Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        UtsLogSender utsLogSender2 = this.utsLogSender;
        Objects.requireNonNull(utsLogSender2);
        Object lock = Uts.instance.lock;
        // Nothing to flush while UTS is already running in the foreground
        finished:
        {
            // Checking the flag and starting under one lock keeps another thread from starting UTS
            // between the check and the start.
            synchronized (lock) {
                if (Uts.instance.initialized.get()) {
                    break finished;
                }
                Uts.startUts();
            }
            a1_2.k("o", ">>>1 sSharedInstance.mEventDelivery.hasDeliveryQueues() = " + !Uts.instance.eventManager.allQueuesEmpty());
            // Polls until the queues are empty or UTS becomes initialized elsewhere; an interrupt
            // cuts one sleep short but does not end the loop.
            while (!Uts.instance.initialized.get() && !Uts.instance.eventManager.allQueuesEmpty()) {
                try {
                    a1_2.k("o", ">>>2 sSharedInstance.mEventDelivery.hasDeliveryQueues() = " + !Uts.instance.eventManager.allQueuesEmpty());
                    Thread.sleep(5000L);
                } catch (InterruptedException unused) {
                }
            }
            a1_2.k("o", ">>>3 sSharedInstance.mEventDelivery.hasDeliveryQueues() = " + !Uts.instance.eventManager.allQueuesEmpty());
            synchronized (Uts.instance.lock) {
                // UTS is stopped only if it is still uninitialized; if it became initialized
                // during the wait, it is left running.
                if (!Uts.instance.initialized.get()) {
                    Uts.stopUts();
                }
            }
        }
        // Success is reported on every path, including the early exit.
        return ListenableWorker.Result.success();
    }

    public static final class Companion {
    }
}
