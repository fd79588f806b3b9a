// Stand-in for Google's datatransport (Firebase's event transport, not served).
package s7;

/** Google datatransport's runtime under its merged name; its name is the dispatcher's logger's. */
public final class q_2 {
    private q_2() {
    }
}
