/*
 * Carries a message, a cause or both up to ModelException through three matching constructors.
 */
package model;

public final class ValueException extends ModelException {

    public ValueException(String message) {
        super(message);
    }

    public ValueException(String message, Throwable cause) {
        super(message, cause);
    }

    public ValueException(Throwable cause) {
        super(cause);
    }
}
