/*
 * StatusResult subclass that adds nothing beyond the integer code it passes up.
 */
package app.status;

public final class CancelResult extends StatusResult {
	public CancelResult(int status) {
		super(status);
	}
}
