/*
 * Single-constant enum whose DEFAULT always carries the integer value zero.
 */
package app.status;

public enum DefaultStatus {

	DEFAULT;

	public final int value;

	DefaultStatus() {
		this.value = 0;
	}

}
