// Stand-in for Firebase common's executors (not served).
package md;

/** A library's task future under its merged name: I() completes it, J() fails it; b_2 is the task it wraps. */
public abstract class h_2 {
    public abstract void I(Object result);

    public abstract void J(Exception exception);

    public interface b_2 {
    }
}
