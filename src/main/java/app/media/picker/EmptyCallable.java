package app.media.picker;

import java.util.concurrent.Callable;

/**
 * Every call returns the same ns.u_2.X value and has no side effects.
 */
public final class EmptyCallable implements Callable {
    @Override
    public final Object call() {
        return ns.u_2.X;
    }
}
