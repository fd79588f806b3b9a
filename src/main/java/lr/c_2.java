/*
 * A thread-safe container of ir.b_2 items: once its own g() runs, every item still held gets g()
 * called, and any later addition gets g() at once. Y marks that shutdown and X holds the items,
 * and both change only under this object's monitor.
 */
package lr;

import app.aldatro.MediaUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class c_2 implements ir.b_2, ir.c_2 {

    /**
     * Created lazily by b and set to null by g, which takes its contents.
     */
    public LinkedList X;

    /**
     * Volatile so the checks made outside the lock see g's write; once true it never returns to
     * false.
     */
    public volatile boolean Y;

    @Override
    public final boolean a(ir.b_2 disposable) {
        if (c(disposable)) {
            disposable.g();
            return true;
        }
        return false;
    }

    @Override
    public final boolean b(ir.b_2 disposable) {

        // The outer read skips locking after shutdown; the inner read under the lock stops an add
        // from slipping in after g has taken the list.
        if (!Y) {
            synchronized (this) {
                if (!Y) {
                    LinkedList list = this.X;
                    if (list == null) {
                        list = new LinkedList();
                        this.X = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }

        disposable.g();
        return false;
    }

    @Override
    public final boolean c(ir.b_2 disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (Y) {
            return false;
        }
        synchronized (this) {
            if (Y) {
                return false;
            }

            LinkedList list = this.X;
            // LinkedList.remove drops only the first equal entry, so an item added twice needs two
            // removals.
            if (list == null || !list.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void g() {
        if (Y) {
            return;
        }
        List list;
        synchronized (this) {
            if (Y) {
                return;
            }
            // The list is taken and cleared under the lock, and its items' g() calls run outside
            // it.
            Y = true;
            list = X;
            X = null;
        }

        if (list != null) {
            List<Throwable> errors = null;

            for (ir.b_2 disposable : (List<ir.b_2>) list) {
                try {
                    disposable.g();
                } catch (Throwable ex) {
                    // A throwing item does not stop the loop, so every later item still gets g().
                    // Failures are collected and thrown together afterwards: a single one through
                    // ur.c_2.c, several wrapped in jr.a_2.
                    MediaUtils.rethrowFatalError(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ur.c_2.c((Throwable) errors.get(0));
                }
                throw new jr.a_2(errors);
            }
        }
    }

    @Override
    public final boolean l() {
        return Y;
    }
}
