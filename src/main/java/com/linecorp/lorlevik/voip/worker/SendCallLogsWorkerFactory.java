/*
 * Builds a SendCallLogsWorker for a given context and set of worker parameters. It supplies a
 * CallLogApiClient taken from the injected provider.
 */
package com.linecorp.lorlevik.voip.worker;

import javax.inject.Provider;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.linecorp.lorlevik.api.CallLogApiClient;

public final class SendCallLogsWorkerFactory implements e.m.b.b<SendCallLogsWorker> {

    private final Provider<CallLogApiClient> sendCallLogsApiProvider;

    SendCallLogsWorkerFactory(Provider<CallLogApiClient> sendCallLogsApiProvider) {
        this.sendCallLogsApiProvider = sendCallLogsApiProvider;
    }

    @Override
    public SendCallLogsWorker a(Context context, WorkerParameters params) {
        // The provider is asked for a client each time a worker is built. Whether workers share
        // one client therefore depends on how that provider is bound.
        return new SendCallLogsWorker(context, params, sendCallLogsApiProvider.get());
    }
}
