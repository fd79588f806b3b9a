/*
 * Builds an OaCallPushMessageDelayOffsetStoringWorker for a given context and set of worker
 * parameters. It supplies a ShiftedTimeProvider and a LineAtApiClient taken from two injected
 * providers. Both providers are stored at construction and queried anew each time a worker is
 * built.
 */
package com.linecorp.lorlevik.whitelist;

import javax.inject.Provider;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.linecorp.lorlevik.ShiftedTimeProvider;
import com.linecorp.lorlevik.api.LineAtApiClient;

public final class OaCallPushMessageDelayOffsetStoringWorkerFactory implements e.m.b.b<OaCallPushMessageDelayOffsetStoringWorker> {

    private final Provider<ShiftedTimeProvider> oaSettingsProvider;
    private final Provider<LineAtApiClient> lineAtApiClientProvider;

    OaCallPushMessageDelayOffsetStoringWorkerFactory(
            Provider<ShiftedTimeProvider> oaSettingsProvider,
            Provider<LineAtApiClient> lineAtApiClientProvider) {
        this.oaSettingsProvider = oaSettingsProvider;
        this.lineAtApiClientProvider = lineAtApiClientProvider;
    }

    @Override
    public OaCallPushMessageDelayOffsetStoringWorker a(Context context, WorkerParameters params) {
        // Arguments follow the worker constructor's order: context, params, the time provider,
        // then the API client. Swapping the two providers here would not compile, because their
        // types differ.
        return new OaCallPushMessageDelayOffsetStoringWorker(
                context,
                params,
                oaSettingsProvider.get(),
                lineAtApiClientProvider.get());
    }
}
