/*
 * Provider that returns a new SendCallLogsWorkerFactory on each get. It hands over the client
 * provider itself rather than a resolved client, so a client is resolved only when a worker is
 * created.
 */
package com.linecorp.lorlevik.voip.worker;

import javax.inject.Provider;
import com.linecorp.lorlevik.api.CallLogApiClient;

public final class SendCallLogsWorkerFactoryProvider implements Provider {

    private final Provider<CallLogApiClient> sendCallLogsApiProvider;

    public SendCallLogsWorkerFactoryProvider(Provider<CallLogApiClient> sendCallLogsApiProvider) {
        this.sendCallLogsApiProvider = sendCallLogsApiProvider;
    }

    @Override
    public SendCallLogsWorkerFactory get() {
        return create(sendCallLogsApiProvider);
    }

    /**
     * Static form that builds the factory without needing an instance of this provider.
     */
    public static SendCallLogsWorkerFactory create(Provider<CallLogApiClient> sendCallLogsApiProvider) {
        return new SendCallLogsWorkerFactory(sendCallLogsApiProvider);
    }
}
