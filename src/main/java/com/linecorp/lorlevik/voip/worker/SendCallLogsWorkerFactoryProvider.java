package com.linecorp.lorlevik.voip.worker;

import com.linecorp.lorlevik.api.CallLogApiClient;

public final class SendCallLogsWorkerFactoryProvider implements i.a.a {

    /**
     * Only wraps the given provider; get is not called until a worker is built.
     */
    public static SendCallLogsWorkerFactory create(i.a.a<CallLogApiClient> sendCallLogsApiProvider) {
        return new SendCallLogsWorkerFactory(sendCallLogsApiProvider);
    }
}
