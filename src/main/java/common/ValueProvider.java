package common;

/**
 * A library's value supplier under the name the callers use: a gives the value.
 */
public interface ValueProvider {
    Object a();
}
