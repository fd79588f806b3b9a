// Stand-in for Google's datatransport (Firebase's event transport, not served).
package p7;

/** Google datatransport's transport target under its merged name. */
public interface j_2 {
}
