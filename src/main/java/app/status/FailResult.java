/*
 * StatusResult subclass that adds nothing beyond the integer code it passes up.
 */
package app.status;

public final class FailResult extends StatusResult {
	public FailResult(int status) {
		super(status);
	}
}
