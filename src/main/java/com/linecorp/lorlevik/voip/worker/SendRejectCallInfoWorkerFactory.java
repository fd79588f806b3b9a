/*
 * Builds a SendRejectCallInfoWorker for a given context and set of worker parameters. It supplies
 * a LineAtCallApiClient taken from the injected provider.
 */
package com.linecorp.lorlevik.voip.worker;

import javax.inject.Provider;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.linecorp.lorlevik.api.LineAtCallApiClient;

public final class SendRejectCallInfoWorkerFactory implements e.m.b.b<SendRejectCallInfoWorker> {

    private final Provider<LineAtCallApiClient> sendCallInfoApiProvider;

    SendRejectCallInfoWorkerFactory(Provider<LineAtCallApiClient> sendCallInfoApiProvider) {
        this.sendCallInfoApiProvider = sendCallInfoApiProvider;
    }

    @Override
    public SendRejectCallInfoWorker a(Context context, WorkerParameters params) {
        // A client is requested from the provider for every worker built. Sharing between workers
        // therefore depends on the provider's binding.
        return new SendRejectCallInfoWorker(context, params, sendCallInfoApiProvider.get());
    }
}
