package com.linecorp.lorlevik.debug;

import android.content.Context;

import k.g0.d.m_2;

import m.c0;

/**
 * 디버그용 네트워크 설정을 변경합니다.
 */
public final class DebugNetworkConfigurator {

    /**
     * The context is not stored, and both methods leave state and the builder unchanged.
     */
    public DebugNetworkConfigurator(Context applicationContext) {
        m_2.e(applicationContext, "applicationContext");
    }

    public final void setup() {

    }

    public final void configureOkHttp(c0.a okHttpClientBuilder) {
        m_2.e(okHttpClientBuilder, "okHttpClientBuilder");

    }
}
