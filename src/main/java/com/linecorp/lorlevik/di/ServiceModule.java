/*
 * A singleton module that checks the context and Retrofit factory for null and passes both to
 * LineAtApiClient.Companion.create. ServiceClientProvider reaches it through instance, and the
 * private constructor keeps that object the only one.
 */
package com.linecorp.lorlevik.di;

import android.content.Context;

import com.linecorp.lorlevik.api.LineAtApiClient;
import com.linecorp.lorlevik.api.OaRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * 서버 API 통신을 제공합니다.
 */
public final class ServiceModule {
    public static final ServiceModule instance = new ServiceModule();

    private ServiceModule() {}

    public final LineAtApiClient provideServiceClient(
            Context appContext,
            OaRetrofitFactory oaRetrofitBuilder) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(oaRetrofitBuilder, "oaRetrofitBuilder");
        return LineAtApiClient.Companion.create(appContext, oaRetrofitBuilder);
    }

}
