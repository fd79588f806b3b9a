/*
 * Contract for a pluggable component that supplies an OkHttp client and a tag. FACTORY resolves an
 * implementation through ServiceLocator from the providers ServiceIterable yields.
 */
package app.http;

import android.content.Context;

import app.service.locator.ServiceLocator;

public interface HttpServiceProvider {

    Loader FACTORY = Loader.INSTANCE;

    okhttp3.OkHttpClient createClient();

    String getTag();

    final class Loader extends ServiceLocator<HttpServiceProvider> {

        public static final Loader INSTANCE = new Loader();

        @Override
        public final HttpServiceProvider create(Context context) {
            return (HttpServiceProvider) ServiceLocator.resolveBest(context, new ServiceIterable());
        }
    }
}
