/*
 * Status result that carries a DataSessionData payload next to its integer code.
 */
package app.status;

import com.linecorp.andromeda.core.session.extension.DataSessionData;

public final class DataResult extends StatusResult {
	public final DataSessionData data;

	public DataResult(int status, DataSessionData data) {
		super(status);
		this.data = data;
	}
}
