/*
 * Abstract base that holds a session's fixed user info and requires subclasses to supply call
 * parameters as the media config.
 */
package com.linecorp.andromeda.core;

import app.call2.CallParam;
import com.linecorp.andromeda.core.session.Session;

public abstract class SessionBase {
    public final Session.UserInfo sessionConfig;
    public abstract CallParam getMediaConfig();
    public SessionBase(Session.UserInfo sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
