/*
 * Base type whose created instances the factory does not register.
 */
package nativeinstance;

public abstract class NativeObject implements NativeRepresentable {
}
