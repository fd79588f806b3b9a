// Stand-in for Google's datatransport (Firebase's event transport, not served).
package s7;

/** Google datatransport's event payload under its merged name. */
public abstract class b_2 {
}
