// Stand-in for Google's datatransport (Firebase's event transport, not served).
package t7;

/** Google datatransport's backend registry under its merged name. */
public interface e_2 {
}
