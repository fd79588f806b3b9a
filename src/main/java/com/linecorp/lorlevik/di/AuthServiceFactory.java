/*
 * Obtains the FileUploadApiClient from AppModule.provideAuthService and rejects a null result with
 * checkNotNullFromProvides before returning it.
 */
package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import com.linecorp.lorlevik.api.FileUploadApiClient;
import com.linecorp.lorlevik.api.OaRetrofitFactory;

public final class AuthServiceFactory implements Provider {
  public static FileUploadApiClient proxyProvideAuthService(OaRetrofitFactory oaRetrofitBuilder) {
    FileUploadApiClient uploadApiClient = AppModule.instance.provideAuthService(oaRetrofitBuilder);
    dagger.internal.Preconditions.checkNotNullFromProvides(uploadApiClient);
    return uploadApiClient;
  }
}
