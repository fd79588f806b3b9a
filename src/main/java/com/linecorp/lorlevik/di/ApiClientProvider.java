/*
 * Despite sharing its method name with ApiClientFactory, this returns a
 * NotificationDeviceTokenRepository, obtained from ApiModule's single instance with the given
 * context and Retrofit factory.
 */
package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import android.content.Context;

import com.linecorp.lorlevik.api.NotificationDeviceTokenRepository;
import com.linecorp.lorlevik.api.OaRetrofitFactory;

public final class ApiClientProvider implements Provider {
  public static NotificationDeviceTokenRepository proxyProvideApiClient(Context appContext,
      OaRetrofitFactory oaRetrofitBuilder) {
    NotificationDeviceTokenRepository repository = ApiModule.instance.provideApiClient(appContext, oaRetrofitBuilder);
    // A null result raises a NullPointerException here instead of reaching the caller.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
