/*
 * Marker interface with no members, parameterized by T.
 */
package functional;

public interface Holder<T> {
}
