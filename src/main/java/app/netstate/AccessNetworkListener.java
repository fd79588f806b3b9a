/*
 * Receives the AccessNetwork classification whenever a monitor reports a change.
 */
package app.netstate;

public interface AccessNetworkListener {
    void onAccessNetworkChanged(com.linecorp.andromeda.core.session.constant.AccessNetwork network);
}
