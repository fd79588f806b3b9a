/*
 * Contract for adding Glide registry components. loader is the ComponentsLoader singleton, whose
 * create picks an implementation by handing a fresh ComponentsServiceIterable to resolveBest.
 */
package app.glide.config;

import android.content.Context;

import app.service.locator.ServiceLocator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * implementation is registered via jar service.
 */
public interface GlideComponents {

    void registerComponents(Context context, Glide glide, Registry registry);

    ComponentsLoader loader = ComponentsLoader.INSTANCE;

    final class ComponentsLoader extends ServiceLocator {

        public static final ComponentsLoader INSTANCE = new ComponentsLoader();

        @Override
        public Object create(Context context) {
            // A new iterable is built on each create call.
            return resolveBest(context, new ComponentsServiceIterable());
        }
    }
}
