package app.concurrent;

import java.util.concurrent.Executor;

/** Runs each task on the calling thread; kind tells the call sites apart. */
public final class InlineExecutor implements Executor {
    public final int kind;

    public InlineExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
