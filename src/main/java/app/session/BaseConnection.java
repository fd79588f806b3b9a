/*
 * Base connection holding its session user in a mutable public field.
 */
package app.session;

import app.call.BaseCallParams;

import com.linecorp.andromeda.core.session.Session;

public abstract class BaseConnection<CallParam extends BaseCallParams> {
	public Session.SessionUser session;
}
