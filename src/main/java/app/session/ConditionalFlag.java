/*
 * Single-method contract for anything reporting an on or off state.
 */
package app.session;

public interface ConditionalFlag {
	boolean isEnabled();
}
