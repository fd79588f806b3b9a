/*
 * Runs dispatches asynchronously. Each dispatch call wraps the target, payload and listener,
 * together with this dispatcher and the constant 1, into a TaskRunnable and queues it on the
 * injected executor, then returns at once. The config, store, cache and transport passed to the
 * constructor are kept as public fields.
 */
package app.dispatch;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import p7.j_2;

import s7.q_2;

import tasks.TaskRunnable;

import y7.p_2;

public final class ExecutorDispatcher implements Dispatcher {
    public static final Logger LOGGER = Logger.getLogger(q_2.class.getName());
    public final Executor executor;
    public final p_2 config;
    public final a8.b_2 cache;
    public final z7.d_2 store;
    public final t7.e_2 transport;

    public ExecutorDispatcher(Executor executor, t7.e_2 transport, p_2 config, z7.d_2 store, a8.b_2 cache) {
        this.executor = executor;
        this.transport = transport;
        this.config = config;
        this.store = store;
        this.cache = cache;
    }

    @Override
    public final void dispatch(j_2 target, s7.b_2 payload, s7.d_2 listener) {
        this.executor.execute(new TaskRunnable(this, listener, target, payload, 1));
    }
}
