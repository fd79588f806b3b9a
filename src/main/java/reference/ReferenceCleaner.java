/*
 * Runs a registered task once its reference is enqueued on referenceQueue. A daemon thread blocks
 * on the queue, removes and runs the task mapped to each reference it receives, then clears that
 * reference. Interrupting the thread, which finalize does, ends the loop after the remaining queue
 * is drained.
 */
package reference;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/***
 * Runs the task registered for a reference once that reference is enqueued.
 * One daemon thread watches the queue.
 */
public final class ReferenceCleaner
{
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    /**
     * Keys compare by identity, since Reference does not override equals or hashCode. The map is
     * synchronized because the monitor thread removes entries while other threads may use it.
     */
    public final Map<Reference, Runnable> tasks = Collections.synchronizedMap(new HashMap<Reference, Runnable>());
    public final MonitorThread monitor = new MonitorThread();
    
    public ReferenceCleaner()
    { 
        // Field initializers run before this body, so the thread starts with the queue and the map
        // already in place.
        monitor.start();
    }

    @Override
    public final void finalize() throws Throwable
    {
        super.finalize();
        monitor.interrupt();
    }

    public final class MonitorThread extends Thread
    {
        public MonitorThread()
        {
            setName("APRMThread-" + getId());
            setDaemon(true);
        }

        public final void runCleanupTask(Reference<?> reference)
        {
            try {
                // Because the task is removed before it runs, each task runs at most once. A
                // reference with no entry is only logged and cleared.
                Runnable task = tasks.remove(reference);
                if (task != null) {
                    task.run();
                }
                Logger2.log("AndromedaCommon", "PhantomRef monitor found reference and executed task - " + task);
            }
            catch (Throwable t) {
                // no action
            }
            // clear sits after the try, so it still happens when the task throws.
            reference.clear();
        }

        @Override
        public final void run()
        {
            try {
                Logger2.log("AndromedaCommon", "PhantomRef monitor started");
                while (!isInterrupted()) {
                    Reference<?> reference = referenceQueue.remove();
                    if (reference != null) {
                        runCleanupTask(reference);
                    }
                }
            }
            catch (InterruptedException exception) {
                // interruption ends the monitor; remaining references are drained below
            }
            finally {
                Logger2.log("AndromedaCommon", "PhantomRef monitor is finishing");
                Reference<?> reference;
                // poll does not block, so this loop drains only what is already queued and then
                // lets the thread end.
                while ((reference = referenceQueue.poll()) != null) {
                    runCleanupTask(reference);
                }
                Logger2.log("AndromedaCommon", "PhantomRef monitor is finished");
            }
        }
    }

    public static final class SingletonHolder
    {
        /**
         * The instance is built on first access to SingletonHolder, and building it also starts
         * its monitor thread.
         */
        public static final ReferenceCleaner instance = new ReferenceCleaner();
    }
}
