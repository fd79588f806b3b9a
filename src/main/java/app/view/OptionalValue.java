/*
 * Holder for a value that may be absent. The no-argument constructor makes the empty form and the
 * other constructor rejects null, so get throws only on the empty form.
 */
package app.view;

import java.util.NoSuchElementException;

/**
 * Optional value class
 */
public final class OptionalValue<T> {
	public final T value;

	public OptionalValue() {
		this.value = null;
	}

	public OptionalValue(T value) {
		if (value == null) {
			throw new NullPointerException("value for optional is empty.");
		}
		this.value = value;
	}

	public final T get() {
		if (this.value == null) {
			throw new NoSuchElementException("No value present");
		}
		return this.value;
	}

	public final boolean isPresent() {
		return this.value != null;
	}
}
