package ke;

/** A library service under its merged name: b(false) stops it; m is its lock. */
public abstract class d_2 {
    public static final Object m = new Object();

    public abstract void b(boolean restart);
}
