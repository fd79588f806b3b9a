package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import android.content.Context;

import com.linecorp.lorlevik.api.LineAtCallApiClient;
import com.linecorp.lorlevik.api.OaRetrofitFactory;

public final class ApiClientFactory implements Provider {
  /**
   * Each call goes to AppModule.provideApiClient with the same arguments; the result passes
   * g.b.e_2.d.
   */
  public static LineAtCallApiClient proxyProvideApiClient(Context appContext,
      OaRetrofitFactory oaRetrofitBuilder) {
    LineAtCallApiClient apiClient = AppModule.instance.provideApiClient(appContext, oaRetrofitBuilder);
    g.b.e_2.d(apiClient);
    return apiClient;
  }
}
