/*
 * Thread factory that gives every thread the same fixed name and maximum priority.
 */
package app.emoji;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String executorName) {
        this.threadName = executorName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.threadName);
        // The daemon flag is inherited from the creating thread.
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
