/*
 * Provider that returns a new OaCallPushMessageDelayOffsetStoringWorkerFactory on each get. It
 * passes both dependency providers along unresolved, so the time provider and the API client are
 * fetched only when a worker is built.
 */
package com.linecorp.lorlevik.whitelist;

import javax.inject.Provider;
import com.linecorp.lorlevik.ShiftedTimeProvider;
import com.linecorp.lorlevik.api.LineAtApiClient;

public final class OaCallPushMessageDelayOffsetStoringWorkerFactoryProvider implements Provider {

    private final Provider<ShiftedTimeProvider> oaSettingsProvider;
    private final Provider<LineAtApiClient> lineAtApiClientProvider;

    public OaCallPushMessageDelayOffsetStoringWorkerFactoryProvider(
            Provider<ShiftedTimeProvider> oaSettingsProvider,
            Provider<LineAtApiClient> lineAtApiClientProvider) {
        this.oaSettingsProvider = oaSettingsProvider;
        this.lineAtApiClientProvider = lineAtApiClientProvider;
    }

    @Override
    public OaCallPushMessageDelayOffsetStoringWorkerFactory get() {
        return create(oaSettingsProvider, lineAtApiClientProvider);
    }

    /**
     * Static form that builds the factory without needing an instance of this class. The argument
     * order must match the factory constructor: time provider first, then API client.
     */
    public static OaCallPushMessageDelayOffsetStoringWorkerFactory create(
            Provider<ShiftedTimeProvider> oaSettingsProvider,
            Provider<LineAtApiClient> lineAtApiClientProvider) {
        return new OaCallPushMessageDelayOffsetStoringWorkerFactory(oaSettingsProvider, lineAtApiClientProvider);
    }
}
