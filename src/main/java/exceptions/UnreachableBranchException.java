package exceptions;

/**
 * Thrown where the code reaches a state it treats as impossible, such as a missing service
 * implementation or an unknown branch.
 */
public class UnreachableBranchException extends IllegalStateException {
    public UnreachableBranchException() {
        super();
    }

    /** The int is the Kotlin default-argument mask of the original constructor; it carries no value. */
    public UnreachableBranchException(String message, int unusedMask) {
        super(message);
    }

    public UnreachableBranchException(String message, Throwable cause) {
        super(message, cause);
    }
}
