/*
 * Declares a suspending lookup of two sizes for a package, returned as a Pair of Longs. Its Loader
 * picks the implementation by handing PluginIterable's candidates to ServiceLocator.resolveBest.
 */
package app.plugin;

import android.content.Context;

import app.service.locator.ServiceLocator;
import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface DownloadSizeProvider {
    Loader loader = Loader.INSTANCE;

    Object fetchSizes(Context context, long packageId, Continuation<? super Pair<Long, Long>> continuation);

    final class Loader extends ServiceLocator {
        public static final Loader INSTANCE = new Loader();

        @Override
        public final Object create(Context context) {
            PluginIterable iterable = new PluginIterable();
            return ServiceLocator.resolveBest(context, iterable);
        }
    }
}
