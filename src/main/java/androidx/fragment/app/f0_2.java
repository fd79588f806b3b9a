/*
 * Accumulates an ordered list of operations along with int settings that are copied into each
 * operation and flags that govern adding to the back stack. Method b appends an operation and
 * stamps it with the current b, c, d and e, so changing those values later affects only operations
 * added afterwards. Method c marks the transaction for the back stack under a name, and is refused
 * when h is false. Method e checks the container id and passes the work to the abstract d with
 * command 2.
 */
package androidx.fragment.app;

import java.util.ArrayList;

/**
 * Base of a fragment transaction: the queued operations plus animation and back stack settings.
 */
public abstract class f0_2 {
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public boolean g;
    public String i;
    public int j;
    public CharSequence k;
    public int l;
    public CharSequence m;
    public ArrayList<String> n;
    public ArrayList<String> o;
    public final ArrayList<a_2> a = new ArrayList<>();
    /**
     * Starts true, so c is allowed unless h is cleared first.
     */
    public boolean h = true;
    public boolean p = false;

    public final void b(a_2 op) {
        a.add(op);
        op.d = b;
        op.e = c;
        op.f = d;
        op.g = e;
    }

    public final void c(String name) {
        if (!h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        g = true;
        this.i = name;
    }

    public abstract void d(int containerViewId, Fragment fragment, String tag, int command);

    public final void e(int containerViewId, Fragment fragment, String tag) {
        // A containerViewId of 0 throws before d is reached.
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        d(containerViewId, fragment, tag, 2);
    }

    public static final class a_2 {
        public int d;
        public int e;
        public int f;
        public int g;
        public int a;
        public Fragment b;
        public boolean c;
        public androidx.lifecycle.m_2.b_2 h;
        public androidx.lifecycle.m_2.b_2 i;

        public a_2() {}

        public a_2(int command, Fragment fragment) {
            a = command;
            b = fragment;
            c = false;
            i = h = androidx.lifecycle.m_2.b_2.RESUMED;
        }

        /**
         * Differs from the two-argument constructor only in setting c to true; both start h and i
         * at RESUMED.
         */
        public a_2(int command, Fragment fragment, int unused) {
            a = command;
            b = fragment;
            c = true;
            this.i = h = androidx.lifecycle.m_2.b_2.RESUMED;
        }

        public a_2(int unused) {}
    }
}
