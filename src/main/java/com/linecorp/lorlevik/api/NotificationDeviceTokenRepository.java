/*
 * Registers a push device token with a server. The nested factory reads the endpoint URL from a
 * string resource, builds an API client with the AUTH_ONLY cookie strategy, and wraps that client
 * in a repository. The repository's registerDeviceToken forwards the token and continuation to the
 * API call. Callers normally obtain an instance through the static Companion factory. The public
 * constructor accepts any NotificationDeviceTokenApi, so a different implementation can be
 * supplied instead.
 */
package com.linecorp.lorlevik.api;

import android.content.Context;

import com.linecorp.lorlevik.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class NotificationDeviceTokenRepository {
    /**
     * Static entry point that stands in for a companion object; use its create method to build a
     * repository.
     */
    public static final NotificationDeviceTokenRepositoryFactory Companion =
            new NotificationDeviceTokenRepositoryFactory(null);
    /**
     * The client that every registration goes through; it is set once in the constructor.
     */
    private final NotificationDeviceTokenApi notificationDeviceTokenApi;

    public NotificationDeviceTokenRepository(NotificationDeviceTokenApi notificationDeviceTokenApi) {
        Intrinsics.checkNotNullParameter(notificationDeviceTokenApi, "notificationDeviceTokenApi");
        this.notificationDeviceTokenApi = notificationDeviceTokenApi;
    }

    /**
     * The API result is passed back only when it matches the value from k.d0.j.b.c(); any other
     * result is replaced by Unit.INSTANCE.
     */
    public final Object registerDeviceToken(String deviceToken, k.d0.d<? super Unit> cont) {
        Object registerGcmToken = this.notificationDeviceTokenApi.registerGcmToken(deviceToken, cont);
        return registerGcmToken == k.d0.j.b.c() ? registerGcmToken : Unit.INSTANCE;
    }

    public static final class NotificationDeviceTokenRepositoryFactory {
        private NotificationDeviceTokenRepositoryFactory() {
        }

        public NotificationDeviceTokenRepositoryFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Both arguments must be non-null. Each call builds a new client and a new repository, so
         * callers that need a single shared instance must keep the result themselves.
         */
        public final NotificationDeviceTokenRepository create(Context context, OaRetrofitFactory oaRetrofitBuilder) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(oaRetrofitBuilder, "oaRetrofitBuilder");
            String string = context.getString(R.string.device_token_api_url);
            // Throws if the resource lookup yields null, so the builder never receives a null URL.
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.device_token_api_url)");
            // mask 28 selects the defaults for the last three arguments
            NotificationDeviceTokenApi callApi = OaRetrofitFactory.createRetrofitBuilder$default(oaRetrofitBuilder, string, OaRetrofitFactory.CookieStrategy.AUTH_ONLY, null, false, false, 28, null).d().b(NotificationDeviceTokenApi.class);
            Intrinsics.checkNotNullExpressionValue(callApi, "callApi");
            // The callApi null check on the line above throws before a repository can be built
            // around a null client.
            return new NotificationDeviceTokenRepository(callApi);
        }
    }
}
