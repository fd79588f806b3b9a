// Stand-in for Google's datatransport (Firebase's event transport, not served).
package y7;

/** Google datatransport's work scheduler under its merged name: b() schedules an upload for the context on the given attempt. */
public interface p_2 {
    void b(s7.m_2 context, int attemptNumber);
}
