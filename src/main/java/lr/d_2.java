package lr;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a single disposable and disposes it together with this one.
 */
public final class d_2 extends AtomicReference<ir.b_2> implements ir.b_2 {

    @Override
    public final void g() {
        a_2.m(this);
    }

    /**
     * Judged from the value held at the moment of the call.
     */
    @Override
    public final boolean l() {
        return a_2.w(get());
    }
}
