package com.linecorp.lorlevik.notification;

import javax.inject.Provider;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.linecorp.lorlevik.util.CookieFetcher;

/**
 * Builds the large-icon worker; each worker gets the cookie fetcher the provider hands out when
 * it is created.
 */
public final class UpdateNotificationLargeIconWorkerFactory implements e.m.b.b<UpdateNotificationLargeIconWorker> {
    private final Provider<CookieFetcher> cookieFetcherProvider;

    UpdateNotificationLargeIconWorkerFactory(Provider<CookieFetcher> cookieFetcherProvider) {
        this.cookieFetcherProvider = cookieFetcherProvider;
    }

    @Override
    public UpdateNotificationLargeIconWorker a(Context context, WorkerParameters workerParameters) {
        return new UpdateNotificationLargeIconWorker(context, workerParameters, cookieFetcherProvider.get());
    }
}
