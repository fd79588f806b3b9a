/*
 * Provider that returns a new SendRejectCallInfoWorkerFactory on each get. It passes along the
 * client provider unresolved, so a LineAtCallApiClient is fetched only when a worker is built.
 */
package com.linecorp.lorlevik.voip.worker;

import javax.inject.Provider;
import com.linecorp.lorlevik.api.LineAtCallApiClient;

public final class SendRejectCallInfoWorkerFactoryProvider implements Provider {

    private final Provider<LineAtCallApiClient> sendCallInfoApiProvider;

    public SendRejectCallInfoWorkerFactoryProvider(Provider<LineAtCallApiClient> sendCallInfoApiProvider) {
        this.sendCallInfoApiProvider = sendCallInfoApiProvider;
    }

    @Override
    public SendRejectCallInfoWorkerFactory get() {
        return create(sendCallInfoApiProvider);
    }

    /**
     * Static form that builds the factory from a client provider without needing an instance of
     * this class.
     */
    public static SendRejectCallInfoWorkerFactory create(Provider<LineAtCallApiClient> sendCallInfoApiProvider) {
        return new SendRejectCallInfoWorkerFactory(sendCallInfoApiProvider);
    }
}
