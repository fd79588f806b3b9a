/*
 * Builds a new ExecutorDispatcher on each get call by pulling one value from each of five
 * providers and passing them to the constructor. The constructor takes them in the order executor,
 * transport, config, store, cache. The config provider is supplied as a StoreFactory, so config
 * objects come from that factory's get.
 */
package app.dispatch;

import javax.inject.Provider;
import java.util.concurrent.Executor;

import y7.p_2;

public final class ExecutorDispatcherFactory implements u7.b_2 {
    public final Provider<a8.b_2> cacheProvider;
    public final Provider<p_2> configProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<z7.d_2> storeProvider;
    public final Provider<t7.e_2> transportProvider;

    public ExecutorDispatcherFactory(Provider<Executor> executorProvider, Provider<t7.e_2> transportProvider, StoreFactory configProvider, Provider<z7.d_2> storeProvider, Provider<a8.b_2> cacheProvider) {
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
        // This argument order differs from the field declaration order and must stay matched to
        // the ExecutorDispatcher constructor's parameters.
        return new ExecutorDispatcher(executor, transport, config, store, cache);
    }
}
