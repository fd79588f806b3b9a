package com.linecorp.lorlevik.voip.worker;

import com.linecorp.lorlevik.api.LineAtCallApiClient;

public final class SendRejectCallInfoWorkerFactoryProvider implements i.a.a {

    /**
     * Builds the factory without touching the provider; nothing is fetched here.
     */
    public static SendRejectCallInfoWorkerFactory create(i.a.a<LineAtCallApiClient> sendCallInfoApiProvider) {
        return new SendRejectCallInfoWorkerFactory(sendCallInfoApiProvider);
    }
}
