/*
 * Lazily caches one value from a factory without locking: concurrent first calls may each run the
 * factory, and whichever write lands last is kept, after which the factory is dropped.
 */
package inject;

import app.core2.ApplicationComponent.ProviderSwitch;

public final class SingleCheckProvider<T> implements InjectableProvider<T> {

    public static final Object UNINITIALIZED = new Object();

    public volatile InjectableProvider<T> factory;

    public volatile Object instance;


    public static InjectableProvider wrap(ProviderSwitch providerSwitch) {
        // Single-check and scoped providers already cache, so they are returned unwrapped.
        if (!((Object) providerSwitch instanceof SingleCheckProvider) && !((Object) providerSwitch instanceof ScopedProvider)) {
            SingleCheckProvider singleCheckProvider = new SingleCheckProvider<>();
            singleCheckProvider.instance = SingleCheckProvider.UNINITIALIZED;
            singleCheckProvider.factory = providerSwitch;
            return singleCheckProvider;
        }
        return providerSwitch;
    }

    @Override
    public final T get() {
        Object obj = this.instance;
        Object uninitialized = SingleCheckProvider.UNINITIALIZED;
        if (obj == uninitialized) {
            InjectableProvider<T> provider = this.factory;
            // A null factory means another thread stored instance before clearing factory, so the
            // stored value is read back.
            if (provider == null) {
                return (T) this.instance;
            }
            obj = provider.get();
            this.instance = obj;
            this.factory = null;
        }
        return (T) obj;
    }

}
