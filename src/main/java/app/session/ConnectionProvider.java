/*
 * Source that hands out a MediaConnectionInfo when asked.
 */
package app.session;

public interface ConnectionProvider<ConnInfo> {
	MediaConnectionInfo getConnectionInfo();
}
