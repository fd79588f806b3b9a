/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package common.errors;

public final class UnexpectedSessionException extends RuntimeException {
    public UnexpectedSessionException(String message) {
        super(message);
    }
}
