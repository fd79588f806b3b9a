/*
 * Connection info whose enabled state and media type both read straight from its CallParams, so
 * ConditionalFlag callers see params.enabled.
 */
package app.session;

import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.core.session.constant.MediaType;

import app.call.CallParams;

public final class MediaConnectionInfo extends BaseConnectionInfo implements ConditionalFlag {
	@Override
	public final boolean isEnabled() {
		return params.enabled;
	}

	@Override
	public final MediaType getMediaType() {
		return params.mediaType;
	}

	public MediaConnectionInfo(Session.SessionUser sessionUser, CallParams params) {
		super(sessionUser, params);
	}
}
