package app.emoji;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread it creates carries the same name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String executorName) {
        this.threadName = executorName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.threadName);
        // 10 is Thread.MAX_PRIORITY; the daemon flag is inherited from the creating thread.
        thread.setPriority(10);
        return thread;
    }
}
