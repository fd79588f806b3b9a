/*
 * Creates native objects through a subclass's createNative and wraps each address in a
 * NativeInstance. A successful creation for a class outside NativeObject is registered with
 * NativeInstanceRegistry together with a Deleter, which later calls the subclass's releaseNative
 * and logs. One Deleter is cached per class in deleters, and create is synchronized so the cache
 * gets one entry per class.
 */
package nativeinstance;

import collection.ObjectMap;

import reference.Logger;

public abstract class NativeInstanceFactory {
    public final ObjectMap deleters = new ObjectMap();

    public static final class Deleter implements NativeDeleter {
        public final NativeInstanceFactory factory;
        public final Class<? extends NativeRepresentable> representClass;

        public Deleter(NativeInstanceFactory nativeInstanceFactory, Class<? extends NativeRepresentable> cls) {
            this.factory = nativeInstanceFactory;
            this.representClass = cls;
        }

        /**
         * Releases first, then logs, using the class this Deleter was built for.
         */
        @Override // nativeinstance.NativeDeleter
        public final void delete(long address) {
            NativeInstanceFactory nativeInstanceFactory = this.factory;
            Class<? extends NativeRepresentable> cls = this.representClass;
            nativeInstanceFactory.releaseNative(address, cls);
            Logger.debug(nativeInstanceFactory.getLogTag(), "NativeInstance{address=" + address + ", representClass=" + cls + "} deleted by NativeInstanceManager");
        }
    }

    public abstract long createNative(Class<? extends NativeRepresentable> cls, Object... args);

    /**
     * Subclasses can override this to change the tag used in both log messages.
     */
    public String getLogTag() {
        return "NativeInstanceFactory";
    }

    public abstract void releaseNative(long address, Class cls);

    /**
     * Any Throwable from createNative becomes address 0, so a failure returns an unregistered
     * NativeInstance instead of propagating.
     */
    public final synchronized NativeInstance create(Class<? extends NativeRepresentable> cls, Object... args) {
        long address;
        try {
            address = createNative(cls, args);
        } catch (Throwable unused) {
            address = 0;
        }
        NativeInstance nativeInstance = new NativeInstance(address, cls);
        // Instances of NativeObject subclasses are not registered for automatic release.
        if (address != 0 && !NativeObject.class.isAssignableFrom(cls)) {
            ObjectMap objectMap = this.deleters;
            Deleter deleter = (Deleter) objectMap.get(cls);
            if (deleter == null) {
                deleter = new Deleter(this, cls);
                objectMap.put(cls, deleter);
            }
            NativeInstanceRegistry.register(nativeInstance, deleter);
            Logger.debug(getLogTag(), nativeInstance + " created and registered at NativeInstanceManager");
            return nativeInstance;
        }
        return nativeInstance;
    }
}
