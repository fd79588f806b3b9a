/*
 * Accepts an application context and an OkHttp client builder and checks each for null. Neither is
 * stored, and neither setup nor configureOkHttp changes anything, so the builder is left as it was
 * passed.
 */
package com.linecorp.lorlevik.debug;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

/**
 * 디버그용 네트워크 설정을 변경합니다.
 */
public final class DebugNetworkConfigurator {

    public DebugNetworkConfigurator(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
    }

    public final void setup() {

    }

    public final void configureOkHttp(OkHttpClient.Builder okHttpClientBuilder) {
        Intrinsics.checkNotNullParameter(okHttpClientBuilder, "okHttpClientBuilder");

    }
}
