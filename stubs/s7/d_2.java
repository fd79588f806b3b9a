// Stand-in for Google's datatransport (Firebase's event transport, not served).
package s7;

/** Google datatransport's schedule callback under its merged name. */
public interface d_2 {
}
