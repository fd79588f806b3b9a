/*
 * Suspending task that sends an HTTP request to a video URL with a user agent and extra headers,
 * then returns the values of the response's Cache-Control header. invoke builds a fresh copy
 * through r and runs its body t at once; the body makes blocking calls and never suspends. A null
 * result means the connection could not be opened or made, the URL was not HTTP, or the status
 * failed the range check. An empty list means the header was absent.
 */
package app.player.expiration;

import android.util.Log;

import app.function.Function2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import kotlin.text.Regex;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import ts.i_2;

@DebugMetadata(c = "com.linecorp.line.player.impl.exo2components.expiration.VideoCacheExpirationRepository$requestVideoHeaderCacheOptions$2", f = "VideoCacheExpirationRepository.kt", l = {}, m = "invokeSuspend")
public final class RequestVideoHeaderCacheOptions extends i_2 implements Function2 {
    public final Map<String, String> headers;
    public final String url;
    public final String userAgent;

    public RequestVideoHeaderCacheOptions(String url, String userAgent, Map<String, String> headers, Continuation<? super RequestVideoHeaderCacheOptions> completion) {
        super(2, (Continuation) completion);
        this.url = url;
        this.userAgent = userAgent;
        this.headers = headers;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // r ignores the scope argument and copies url, userAgent and headers into a new instance
        // bound to the given continuation.
        RequestVideoHeaderCacheOptions options = (RequestVideoHeaderCacheOptions) r((CoroutineScope) o1, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        return options.t(unit);
    }

    @Override
    public final Continuation<Unit> r(Object o1, Continuation<?> completion) {
        String userAgent = this.userAgent;
        Map<String, String> headers = this.headers;
        return (Continuation<Unit>) (Continuation) new RequestVideoHeaderCacheOptions(this.url, userAgent, headers, (Continuation) completion);
    }

    @Override
    public final Object t(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed result passed in is rethrown before any network work starts.
            ResultKt.throwOnFailure(result);
            List cacheControl = null;
            URLConnection connection;
            try {
                connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(this.url).openConnection());
                String userAgent = this.userAgent;
                Map<String, String> headers = this.headers;
                // Connect and read timeouts are 8000 ms each; a timeout during connect is an
                // IOException and produces null.
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                connection.setRequestProperty("User-Agent", userAgent);
                Regex regex = VideoCacheExpirationRepository.MAX_AGE_PATTERN;
                VideoCacheExpirationRepository.RequestHeaderSetter.setRequestHeaders(connection, headers);
            } catch (IOException e) {
                // A failure while opening or configuring the connection, such as a malformed URL,
                // returns null without logging, unlike a failure in connect.
                return null;
            }
            // A URL with a non-HTTP scheme still opens a connection but yields null here, since no
            // response code can be read.
            if (!(connection instanceof HttpURLConnection)) {
                return null;
            }
            try {
                connection.connect();
            } catch (IOException e) {
                Log.e("Async_Expiration", "requestVideoHeaderCacheOptions: ", e);
                return null;
            }
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            Map<String, List<String>> headerFields = httpConnection.getHeaderFields();
            if (headerFields != null) {
                // If the response code fails the range check, the headers are dropped and the
                // method returns null rather than an empty list.
                if (!VideoCacheExpirationRepository.SUCCESS_STATUS_RANGE.s(httpConnection.getResponseCode())) {
                    headerFields = null;
                }
                if (headerFields != null) {
                    // The exact name is tried first, then "cache-Control"; if neither is present
                    // the result is an empty list.
                    cacheControl = headerFields.get("Cache-Control");
                    if (cacheControl == null) {
                        cacheControl = headerFields.get("cache-Control");
                        if (cacheControl == null) {
                            cacheControl = EmptyList.INSTANCE;
                        }
                    }
                }
            }
            // A response carrying Cache-Control: max-age=3600 returns a one-element list holding
            // max-age=3600.
            return cacheControl;
        } catch (Throwable t) {
            sneakyRethrow(t);
            return null;
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
