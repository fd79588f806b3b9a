// Stand-in for Firebase components (not served): a deferred dependency; a_3 runs once it is available.
package je;

public final class a_2 {
    public interface a_3 {
        void f(b_2 provider);
    }
}
