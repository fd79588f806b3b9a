// Stand-in for Firebase Performance (not served).
package cf;

/** A Firebase Performance owner of gauge collectors under its merged name: i0 the collectors, n0 whether they run. */
public class d_2 {
    public c_2 i0;
    public boolean n0;
}
