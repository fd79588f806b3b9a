/*
 * Supplies an HTTP client and a tag string for outgoing requests. createClient hands out the
 * shared client from HttpClientHolder, and getTag returns a string that attach builds from the
 * app's package version, so attach must run before getTag or getTag throws.
 */
package app.tracking;

import android.content.Context;
import android.content.pm.PackageManager;

import app.util4.PackageUtils;

import kotlin.jvm.internal.Intrinsics;
import app.http.HttpServiceProvider;

import httpclient.HttpClientHolder;

import app.service.locator.AttachableService;

public final class UserAgentProvider implements HttpServiceProvider, AttachableService {

    /**
     * Read once when the provider is constructed; every createClient call returns this same
     * instance.
     */
    public final okhttp3.OkHttpClient httpClient = HttpClientHolder.client;

    public String userAgent;

    @Override
    public okhttp3.OkHttpClient createClient() {
        return httpClient;
    }

    @Override
    public String getTag() {
        final String userAgent = this.userAgent;
        if (userAgent == null) {
            // Thrown when getTag runs before attach has set the field.
            Intrinsics.throwUninitializedPropertyAccessException("oaAppUserAgent");
            throw null;
        }
    	return userAgent;
    }

    @Override
    public void attach(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        final PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");

        final String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");

        // The tag is Android/ followed by the versionName; a null versionName would produce
        // Android/null through string concatenation.
        userAgent = "Android/" + PackageUtils.getPackageInfoCompat(packageManager, packageName).versionName;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
