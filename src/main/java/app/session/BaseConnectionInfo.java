/*
 * Connection settings built from a session user and call parameters. The user is stored in the
 * inherited sessionConfig field, and the media type and toString read through params.
 */
package app.session;

import com.linecorp.andromeda.core.SessionConfig;
import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.core.session.constant.MediaType;

import app.call.CallParams;

/**
 * Connection info pairing a session with its call parameters.
 */
public abstract class BaseConnectionInfo extends SessionConfig {
	public final CallParams params;

	@Override
	public final CallParams getCallParams() {
		return params;
	}

	public MediaType getMediaType() {
		return params.mediaType;
	}

	public BaseConnectionInfo(Session.SessionUser sessionUser, CallParams params) {
		this.sessionConfig = sessionUser;
		this.params = params;
	}

	@Override
	public final String toString() {
		// Throws NullPointerException if either sessionConfig or params is null.
		return "ConnectionInfo{" + sessionConfig.toString() + ", " + params.toString() + "}";
	}
}
