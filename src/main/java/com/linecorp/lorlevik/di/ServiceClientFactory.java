/*
 * Provides the CallLogApiClient. The context and Retrofit factory go to
 * AppModule.provideServiceClient and on to CallLogApiClient.Companion.getCallApi, and a null
 * result throws before anything is returned.
 */
package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import android.content.Context;

import com.linecorp.lorlevik.api.CallLogApiClient;
import com.linecorp.lorlevik.api.OaRetrofitFactory;

public final class ServiceClientFactory implements Provider {
  public static CallLogApiClient proxyProvideServiceClient(Context appContext,
      OaRetrofitFactory oaRetrofitBuilder) {
    CallLogApiClient serviceClient = AppModule.instance.provideServiceClient(appContext, oaRetrofitBuilder);
    dagger.internal.Preconditions.checkNotNullFromProvides(serviceClient);
    return serviceClient;
  }
}
