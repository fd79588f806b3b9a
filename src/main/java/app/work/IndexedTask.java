package app.work;

/** Runs its target's step, chosen by kind; kind 3 has a WorkScheduler schedule the work that is due. */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((Runnable) target).run();
    }
}
