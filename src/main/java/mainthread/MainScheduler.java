/*
 * Returns whatever MainThread.scheduler() provides; the private constructor prevents instances.
 */
package mainthread;

import app.schedulers.MainThread;

/** The main thread's scheduler. */
public final class MainScheduler {
    private MainScheduler() {
    }

    public static hr.m_2 get() {
        return MainThread.scheduler();
    }
}
