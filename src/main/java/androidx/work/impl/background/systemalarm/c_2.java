package androidx.work.impl.background.systemalarm;

/** WorkManager's delay-met command handler under its merged name: c() starts its work, d() stops it. */
public abstract class c_2 {
    public static void c(c_2 handler) {
        handler.startWork();
    }

    public static void d(c_2 handler) {
        handler.stopWork();
    }

    protected abstract void startWork();

    protected abstract void stopWork();
}
