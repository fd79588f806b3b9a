/*
 * Empty interface exposing one shared anonymous implementation as INSTANCE.
 */
package app.status;

public interface StatusHolder {

	StatusHolder INSTANCE = new StatusHolder() {
	};

}
