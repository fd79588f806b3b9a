/*
 * Marker interface with no methods; T must itself implement SelfBounded<T>.
 */
package app.types;

public interface SelfBounded<T extends SelfBounded<T>> {
}
