package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import android.content.Context;

import com.linecorp.lorlevik.api.LineAtApiClient;
import com.linecorp.lorlevik.api.OaRetrofitFactory;

public final class ServiceClientProvider implements Provider {
  /**
   * Delegates to ServiceModule, not AppModule, so it yields a LineAtApiClient; the result passes
   * checkNotNullFromProvides.
   */
  public static LineAtApiClient proxyProvideServiceClient(Context appContext,
      OaRetrofitFactory oaRetrofitBuilder) {
    LineAtApiClient serviceClient = ServiceModule.instance.provideServiceClient(appContext, oaRetrofitBuilder);
    dagger.internal.Preconditions.checkNotNullFromProvides(serviceClient);
    return serviceClient;
  }
}
