/*
 * A singleton module whose one method checks both arguments for null and then passes them to
 * NotificationDeviceTokenRepository.Companion.create. ApiClientProvider reaches it through
 * instance, and each call goes through create again.
 */
package com.linecorp.lorlevik.di;

import android.content.Context;

import com.linecorp.lorlevik.api.NotificationDeviceTokenRepository;
import com.linecorp.lorlevik.api.OaRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ApiModule {
    public static final ApiModule instance = new ApiModule();

    /**
     * Private, so instance stays the only object of this class.
     */
    private ApiModule() {}

    public final NotificationDeviceTokenRepository provideApiClient(
            Context appContext,
            OaRetrofitFactory oaRetrofitBuilder) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(oaRetrofitBuilder, "oaRetrofitBuilder");
        return NotificationDeviceTokenRepository.Companion.create(appContext, oaRetrofitBuilder);
    }

}
