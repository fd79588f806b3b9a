/*
 * Sends a device token through NotificationDeviceTokenApi and hides the API's return value from
 * callers. The nested Factory reads a base URL from the device_token_api_url string resource and
 * builds the API client with the AUTH_ONLY cookie strategy. It then wraps that client in a
 * repository. registerToken is written in continuation-passing form: it forwards the continuation,
 * and if the call suspends it returns the marker so its own caller suspends too.
 */
package com.linecorp.lorlevik.notification.fcm;

import android.content.Context;

import net.ellazo.ApiServiceFactory;

import com.linecorp.lorlevik.R;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDeviceTokenRepository {
    /**
     * Shared Factory instance; the null argument goes to a constructor that ignores it.
     */
    public static final Factory Companion = new Factory(null);
    private final NotificationDeviceTokenApi api;

    public NotificationDeviceTokenRepository(NotificationDeviceTokenApi notificationDeviceTokenApi) {
        // A null API is rejected here with an exception, so it cannot fail later at the first
        // registration instead.
        Intrinsics.checkNotNullParameter(notificationDeviceTokenApi, "notificationDeviceTokenApi");
        this.api = notificationDeviceTokenApi;
    }

    /**
     * While the request is still pending, this returns the suspension marker unchanged. Otherwise
     * the API result is discarded and Unit.INSTANCE is returned.
     */
    public final Object registerToken(String str, jm.d_2<? super Unit> continuation) {
        Object result = this.api.registerDeviceToken(str, continuation);
        // Suspended calls hand the marker back unchanged
        if (result == km.b_2.c()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The argument is never read; this constructor only delegates to the private one.
         */
        public Factory(sm.g_2 marker) {
            this();
        }

        public final NotificationDeviceTokenRepository create(Context context, ApiServiceFactory oaRetrofitBuilder) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(oaRetrofitBuilder, "oaRetrofitBuilder");
            String string = context.getString(R.string.device_token_api_url);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.device_token_api_url)");
            // Factory holds no state, so each create call runs this whole client build again and
            // returns a new repository.
            NotificationDeviceTokenApi notificationDeviceTokenApi = ApiServiceFactory.debugWrapper$default(oaRetrofitBuilder, string, ApiServiceFactory.CookieStrategy.AUTH_ONLY, null, false, false, 28, null).d()
                    .b(NotificationDeviceTokenApi.class);
            Intrinsics.checkNotNullExpressionValue(notificationDeviceTokenApi, "callApi");
            return new NotificationDeviceTokenRepository(notificationDeviceTokenApi);
        }
    }
}
