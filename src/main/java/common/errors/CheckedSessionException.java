/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package common.errors;

public final class CheckedSessionException extends Exception {
    public CheckedSessionException(String message) {
        super(message);
    }
}
