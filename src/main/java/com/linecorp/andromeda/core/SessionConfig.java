/*
 * Holds a session user config and makes subclasses supply call parameters.
 */
package com.linecorp.andromeda.core;

import app.call.CallParams;
import com.linecorp.andromeda.core.session.Session;

public abstract class SessionConfig {
    public Session.SessionUser sessionConfig;

    public abstract CallParams getCallParams();
}
