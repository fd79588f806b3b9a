package com.linecorp.andromeda.core;

import com.linecorp.andromeda.Connection;

/**
 * A connection of the engine core (a call): the state the session manager reports.
 */
public abstract class ConnectionBase<ConnInfo, ConnInfoProvider, Event> {
    public Connection.ConnectionState state = Connection.ConnectionState.READY;
}
