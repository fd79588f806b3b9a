// Stand-in for Google's datatransport (Firebase's event transport, not served).
package z7;

/** Google datatransport's event store under its merged name: S() persists an event for its context. */
public interface d_2 {
    void S(s7.m_2 context, s7.h_2 event);
}
