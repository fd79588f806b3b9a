/*
 * Contract for registering Glide components, plus a factory object for the service locator: its
 * create call hands the context and the services listed by ServiceIterable to resolveBest and
 * returns the pick as a GlideRegistrarService.
 */
package glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import app.service.locator.ServiceLocator;

public interface GlideRegistrarService {
    public static final GlideRegistrarFactory FACTORY = GlideRegistrarFactory.INSTANCE;

    public static final class GlideRegistrarFactory extends ServiceLocator {
        public static final GlideRegistrarFactory INSTANCE = new GlideRegistrarFactory();

        @Override // app.service.locator.ServiceLocator
        public final Object create(Context context) {
            return (GlideRegistrarService) ServiceLocator.resolveBest(context, new ServiceIterable());
        }
    }

    void registerComponents(Context context, Registry registry);
}
