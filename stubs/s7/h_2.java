// Stand-in for Google's datatransport (Firebase's event transport, not served).
package s7;

/** Google datatransport's EventInternal under its merged name: one event to send. */
public abstract class h_2 {
}
