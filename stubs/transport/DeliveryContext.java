// Stand-in for Google's datatransport (Firebase's event transport, not served).
package transport;

/** The backend and priority that stored events are delivered to. */
public final class DeliveryContext {
    public final String backendName;
    public final int priority;

    public DeliveryContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
