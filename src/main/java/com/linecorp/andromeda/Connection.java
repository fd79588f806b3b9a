/*
 * Extends AudioControl with connecting through a connection-info provider, reading the current
 * state and session id, and setting an end reason. SessionEvent bundles a ConnectionState with an
 * optional CallEndReason and analytics object, and the one-argument constructor leaves both of
 * these null.
 */
package com.linecorp.andromeda;

import app.session.BaseConnectionInfo;
import app.session.ConnectionProvider;

import com.linecorp.andromeda.core.session.constant.CallEndReason;

/**
 * Both type parameters bind the provider to the same connection-info type that it supplies.
 */
public interface Connection<ConnInfo extends BaseConnectionInfo, ConnInfoProvider extends ConnectionProvider<ConnInfo>> extends AudioControl {
    boolean connect(ConnInfoProvider provider);

    ConnectionState getState();

    int getSessionId();

    void setConnectionOption(CallEndReason callEndReason);

    enum ConnectionState {
        READY, REQUESTED, CONNECTING, CONNECTED, DISCONNECTED, RELEASED
    }

    class SessionEvent {
        public final ConnectionState state;
        public final CallEndReason option;
        public final AndromedaAnalytics analytics;

        public SessionEvent(ConnectionState state) {
            this(state, null, null);
        }

        public SessionEvent(ConnectionState state, CallEndReason option, AndromedaAnalytics analytics) {
            this.state = state;
            this.option = option;
            this.analytics = analytics;
        }

    }
}
