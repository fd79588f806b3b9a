package e6;

/** WorkManager's settable future under its merged name: l() sets its value, cancel() cancels it. */
public abstract class c_2 extends a_2 {
    public abstract boolean l(Object value);

    public abstract boolean cancel(boolean mayInterruptIfRunning);
}
