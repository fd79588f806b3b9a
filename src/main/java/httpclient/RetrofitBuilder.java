package httpclient;

import android.content.Context;
import android.webkit.CookieManager;

import analytics2.AnalyticsLogger;
import app.debug.DebugOptionsStub;
import app.util4.SessionCookieReader;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit clients of the app's servers. Requests carry the WebView's cookies as the
 * cookie mode says: none, only the session cookie, or all of them. A request that times out is logged
 * as a request_timeout event.
 */
public final class RetrofitBuilder {
    public enum CookieMode {
        NO_COOKIE,
        AUTH_ONLY,
        FULL_COOKIE
    }

    public final Context context;
    public final DebugOptionsStub debugOptions;
    public final AnalyticsLogger analyticsLogger;
    public final SessionCookieReader sessionCookieReader;

    public RetrofitBuilder(Context context, DebugOptionsStub debugOptions, AnalyticsLogger analyticsLogger, SessionCookieReader sessionCookieReader) {
        this.context = context;
        this.debugOptions = debugOptions;
        this.analyticsLogger = analyticsLogger;
        this.sessionCookieReader = sessionCookieReader;
    }

    /**
     * A Retrofit builder for [baseUrl]; with attachCache the responses go through [cache]. The last
     * argument is the callers' default-argument mask and changes nothing here.
     */
    public static Retrofit.Builder newBuilder(RetrofitBuilder factory, String baseUrl, CookieMode cookieMode, Cache cache, boolean attachCache, int defaultMask) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        client.addInterceptor(chain -> {
            try {
                return chain.proceed(chain.request());
            } catch (SocketTimeoutException timeout) {
                factory.analyticsLogger.logRequestTimeout(chain.request().url().toString());
                throw timeout;
            }
        });
        if (attachCache && cache != null) {
            client.cache(cache);
        }
        if (cookieMode != CookieMode.NO_COOKIE) {
            client.addInterceptor(chain -> {
                Request request = chain.request();
                String url = request.url().toString();
                String cookie = cookieMode == CookieMode.AUTH_ONLY
                        ? factory.sessionCookieReader.getSessionCookie(url)
                        : CookieManager.getInstance().getCookie(url);
                if (cookie == null || cookie.isEmpty()) {
                    return chain.proceed(request);
                }
                return chain.proceed(request.newBuilder().header("Cookie", cookie).build());
            });
        }
        return new Retrofit.Builder().baseUrl(baseUrl).client(client.build());
    }
}
