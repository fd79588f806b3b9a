package com.linecorp.lorlevik.di;

import android.content.Context;

import com.linecorp.lorlevik.api.NotificationDeviceTokenRepository;
import com.linecorp.lorlevik.api.OaRetrofitFactory;

import k.g0.d.m_2;

/**
 * Provides the notification device token repository. Its provideApiClient is unrelated to
 * AppModule's method of the same name.
 */
public final class ApiModule {
    public static final ApiModule instance = new ApiModule();

    private ApiModule() {}

    public final NotificationDeviceTokenRepository provideApiClient(
            Context appContext,
            OaRetrofitFactory oaRetrofitBuilder) {
        m_2.e(appContext, "appContext");
        m_2.e(oaRetrofitBuilder, "oaRetrofitBuilder");
        return NotificationDeviceTokenRepository.Companion.create(appContext, oaRetrofitBuilder);
    }

}
