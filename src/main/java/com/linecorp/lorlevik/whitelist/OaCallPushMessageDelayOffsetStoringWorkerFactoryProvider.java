package com.linecorp.lorlevik.whitelist;

import com.linecorp.lorlevik.ShiftedTimeProvider;
import com.linecorp.lorlevik.api.LineAtApiClient;

public final class OaCallPushMessageDelayOffsetStoringWorkerFactoryProvider implements i.a.a {

    /**
     * Arguments pass straight through in the same order: time provider first, API client second.
     */
    public static OaCallPushMessageDelayOffsetStoringWorkerFactory create(
            i.a.a<ShiftedTimeProvider> oaSettingsProvider,
            i.a.a<LineAtApiClient> lineAtApiClientProvider) {
        return new OaCallPushMessageDelayOffsetStoringWorkerFactory(oaSettingsProvider, lineAtApiClientProvider);
    }
}
