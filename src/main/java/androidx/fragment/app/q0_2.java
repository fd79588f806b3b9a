package androidx.fragment.app;

/**
 * Fragment's special-effects controller under its merged name: a applies an operation's final state
 * to its fragment's view; d_2 is one operation (a its final state, c its fragment).
 */
public abstract class q0_2 {
    public abstract void a(d_2 operation);

    public static class d_2 {
        /** The final state: 0 removed, 1 visible, 2 gone, 3 invisible. */
        public int a;
        public Fragment c;
    }
}
