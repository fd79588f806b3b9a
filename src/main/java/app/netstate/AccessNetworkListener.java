package app.netstate;

/**
 * Receiver of access-network changes.
 */
public interface AccessNetworkListener {
}
