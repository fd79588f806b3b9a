package app.dispatch;

import java.util.concurrent.Executor;

import y7.p_2;

/**
 * Each get() builds a new ExecutorDispatcher, pulling one value from every provider. Whether parts
 * are shared between dispatchers depends on the providers.
 */
public final class ExecutorDispatcherFactory implements u7.b_2 {
    public final zr.a_2<a8.b_2> cacheProvider;
    public final zr.a_2<p_2> configProvider;
    public final zr.a_2<Executor> executorProvider;
    public final zr.a_2<z7.d_2> storeProvider;
    public final zr.a_2<t7.e_2> transportProvider;

    /**
     * The config provider must be a StoreFactory.
     */
    public ExecutorDispatcherFactory(zr.a_2<Executor> executorProvider, zr.a_2<t7.e_2> transportProvider, StoreFactory configProvider, zr.a_2<z7.d_2> storeProvider, zr.a_2<a8.b_2> cacheProvider) {
        this.executorProvider = executorProvider;
        this.transportProvider = transportProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override // u7.b_2
    public final Object get() {
        Executor executor = this.executorProvider.get();
        t7.e_2 transport = this.transportProvider.get();
        p_2 config = this.configProvider.get();
        z7.d_2 store = this.storeProvider.get();
        a8.b_2 cache = this.cacheProvider.get();
        return new ExecutorDispatcher(executor, transport, config, store, cache);
    }
}
