/*
 * Maps each registered native address to the deleter that frees it, in one static map guarded by
 * synchronizing on it. register stores the mapping and puts a CleanupTask in the cleaner's task
 * map under a phantom reference to the instance; the task removes the mapping and then calls the
 * deleter.
 */
package nativeinstance;

import java.lang.ref.PhantomReference;

import collection.LongMap;

import reference.ReferenceCleaner;

public final class NativeInstanceRegistry {
    public static final LongMap<NativeDeleter> registry = new LongMap<>();

    public static final class CleanupTask implements Runnable {
        public final long address;

        public CleanupTask(long address) {
            this.address = address;
        }

        @Override // java.lang.Runnable
        public final void run() {
            NativeDeleter deleter;
            LongMap<NativeDeleter> longMap = NativeInstanceRegistry.registry;
            long address = this.address;
            synchronized (longMap) {
                deleter = longMap.get(address);
                longMap.remove(address);
            }
            if (deleter != null) {
                deleter.delete(address);
            }
        }
    }

    public static void register(NativeInstance nativeInstance, NativeInstanceFactory.Deleter deleter) {
        if (nativeInstance.address == 0) {
            return;
        }
        LongMap<NativeDeleter> longMap = registry;
        synchronized (longMap) {
            // First registration wins: a second instance with the same address gets neither a new
            // deleter nor a cleanup task.
            if (longMap.get(nativeInstance.address) != null) {
                return;
            }
            longMap.put(nativeInstance.address, deleter);
        }
        // The cleanup task is tied to a phantom reference of the instance.
        ReferenceCleaner referenceCleaner = ReferenceCleaner.SingletonHolder.instance;
        CleanupTask cleanupTask = new CleanupTask(nativeInstance.address);
        referenceCleaner.tasks.put(new PhantomReference(nativeInstance, referenceCleaner.referenceQueue), cleanupTask);
    }
}
