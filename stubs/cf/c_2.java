// Stand-in for Firebase Performance (not served).
package cf;

/** A pair of Firebase Performance gauge collectors under its merged name: each a(enabled) switches one. */
public final class c_2 {
    public final Switch d;
    public final Switch e;

    public c_2(Switch d, Switch e) {
        this.d = d;
        this.e = e;
    }

    public interface Switch {
        void a(boolean enabled);
    }
}
