/*
 * Holds the subscriptions in a list guarded by the object's lock; dispose and add decide under
 * that lock, while g() and l() forward to dispose and isDisposed.
 */
package app.subscriptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscriptions of one detail page, disposed together; one added after that is disposed at
 * once.
 */
public final class SubscriptionSet implements ir.b_2 {
    private final List<ir.b_2> subscriptions = new ArrayList<>();
    private boolean disposed;

    public synchronized boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        List<ir.b_2> toDispose;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The list is copied and cleared inside the lock, and each g() runs outside it, so a
            // second dispose returns early and nothing is disposed twice.
            toDispose = new ArrayList<>(subscriptions);
            subscriptions.clear();
        }
        for (ir.b_2 subscription : toDispose) {
            subscription.g();
        }
    }

    public boolean add(ir.b_2 subscription) {
        synchronized (this) {
            if (!disposed) {
                subscriptions.add(subscription);
                return true;
            }
        }
        subscription.g();
        return false;
    }

    @Override
    public void g() {
        dispose();
    }

    @Override
    public boolean l() {
        return isDisposed();
    }
}
