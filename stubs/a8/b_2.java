// Stand-in for Google's datatransport (Firebase's event transport, not served).
package a8;

/** Google datatransport's SynchronizationGuard under its merged name: a_2 is the section it runs under its lock, v() the section's work. */
public interface b_2 {
    interface a_2 {
        Object v();
    }
}
