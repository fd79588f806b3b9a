/*
 * StatusResult subclass that adds nothing beyond the integer code it passes up.
 */
package app.status;

public final class SuccessResult extends StatusResult {

	public SuccessResult(int status) {
		super(status);
	}

}
