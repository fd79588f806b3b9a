/*
 * A static entry point that builds the LineAtCallApiClient through AppModule's shared instance,
 * which in turn asks LineAtCallApiClient.Companion.getCallApi for the client.
 */
package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import android.content.Context;

import com.linecorp.lorlevik.api.LineAtCallApiClient;
import com.linecorp.lorlevik.api.OaRetrofitFactory;

public final class ApiClientFactory implements Provider {
  /**
   * Each call goes to AppModule.provideApiClient with the same arguments; the result passes
   * checkNotNullFromProvides.
   */
  public static LineAtCallApiClient proxyProvideApiClient(Context appContext,
      OaRetrofitFactory oaRetrofitBuilder) {
    LineAtCallApiClient apiClient = AppModule.instance.provideApiClient(appContext, oaRetrofitBuilder);
    // Throws NullPointerException if the module returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(apiClient);
    return apiClient;
  }
}
