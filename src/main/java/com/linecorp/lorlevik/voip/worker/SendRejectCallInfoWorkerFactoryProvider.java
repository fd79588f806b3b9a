package com.linecorp.lorlevik.voip.worker;

import javax.inject.Provider;
import com.linecorp.lorlevik.api.LineAtCallApiClient;

public final class SendRejectCallInfoWorkerFactoryProvider implements Provider {

    /**
     * Builds the factory without touching the provider; nothing is fetched here.
     */
    public static SendRejectCallInfoWorkerFactory create(Provider<LineAtCallApiClient> sendCallInfoApiProvider) {
        return new SendRejectCallInfoWorkerFactory(sendCallInfoApiProvider);
    }
}
