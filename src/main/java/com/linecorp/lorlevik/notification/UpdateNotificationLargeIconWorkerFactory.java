package com.linecorp.lorlevik.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

/**
 * Builds the large-icon worker; it takes no injected dependencies.
 */
public final class UpdateNotificationLargeIconWorkerFactory implements e.m.b.b<UpdateNotificationLargeIconWorker> {

    UpdateNotificationLargeIconWorkerFactory() {
    }

    @Override
    public UpdateNotificationLargeIconWorker a(Context context, WorkerParameters workerParameters) {
        return new UpdateNotificationLargeIconWorker(context, workerParameters);
    }
}
