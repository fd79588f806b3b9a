package loading;

import java.util.Iterator;
import java.util.ServiceLoader;

import app.http.HttpServiceProvider;

/** The registered HttpServiceProvider services, loaded through the class loader of the interface. */
public final class ServiceProviders {
    public static Iterator<HttpServiceProvider> load() {
        return ServiceLoader.load(HttpServiceProvider.class, HttpServiceProvider.class.getClassLoader()).iterator();
    }
}
