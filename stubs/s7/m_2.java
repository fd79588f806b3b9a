// Stand-in for Google's datatransport (Firebase's event transport, not served).
package s7;

/** Google datatransport's TransportContext under its merged name: the backend and priority events go to. */
public abstract class m_2 {
}
