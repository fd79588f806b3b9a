/*
 * Enum mapping UNDEFINED, OPERATION_FAIL and NOT_SUPPORTED to 0, 1 and 2.
 */
package app.status;

public enum ErrorCode {

	UNDEFINED(0),

	OPERATION_FAIL(1),

	NOT_SUPPORTED(2);

	public final int value;

	ErrorCode(int value) {
		this.value = value;
	}

}
