package com.linecorp.lorlevik.whitelist;

import javax.inject.Provider;
import com.linecorp.lorlevik.ShiftedTimeProvider;
import com.linecorp.lorlevik.api.LineAtApiClient;

public final class OaCallPushMessageDelayOffsetStoringWorkerFactoryProvider implements Provider {

    /**
     * Arguments pass straight through in the same order: time provider first, API client second.
     */
    public static OaCallPushMessageDelayOffsetStoringWorkerFactory create(
            Provider<ShiftedTimeProvider> oaSettingsProvider,
            Provider<LineAtApiClient> lineAtApiClientProvider) {
        return new OaCallPushMessageDelayOffsetStoringWorkerFactory(oaSettingsProvider, lineAtApiClientProvider);
    }
}
