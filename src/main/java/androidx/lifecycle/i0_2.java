package androidx.lifecycle;

/**
 * ProcessLifecycleOwner under its merged name: X counts started activities, Y resumed ones, Z and a0
 * tell whether ON_PAUSE and ON_STOP were sent, c0 is its lifecycle, whose f() moves it by an event.
 */
public final class i0_2 implements LifecycleOwner {
    public int X;
    public int Y;
    public boolean Z = true;
    public boolean a0 = true;
    public final Registry c0 = new Registry(this);

    @Override
    public Lifecycle getLifecycle() {
        return c0.registry;
    }

    public static final class Registry {
        public final LifecycleRegistry registry;

        Registry(LifecycleOwner owner) {
            registry = new LifecycleRegistry(owner);
        }

        public void f(Lifecycle.Event event) {
            registry.handleLifecycleEvent(event);
        }
    }
}
