package loaders;

import java.util.Iterator;
import java.util.ServiceLoader;

import services.RemoteGateway;

/** The registered RemoteGateway services, loaded through the class loader of the interface. */
public final class ServiceLoaders {
    public static Iterator<RemoteGateway> loadIterator() {
        return ServiceLoader.load(RemoteGateway.class, RemoteGateway.class.getClassLoader()).iterator();
    }
}
