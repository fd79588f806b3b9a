/*
 * Base result type that holds one integer code, fixed at construction.
 */
package app.status;

public class StatusResult {
	public final int code;

	public StatusResult(int code) {
		this.code = code;
	}
}
