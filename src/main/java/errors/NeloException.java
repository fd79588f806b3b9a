package errors;

/**
 * A reporter call failed: bad settings, an uninitialized instance, a failed delivery or file
 * encryption.
 */
public class NeloException extends Exception {
	public NeloException(String message) {
		super(message);
	}

	public NeloException(String message, Throwable cause) {
		super(message, cause);
	}

	public NeloException(Throwable cause) {
		super(cause);
	}
}
