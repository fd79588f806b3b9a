/*
 * Declares an empty marker interface that adds no methods to its implementers.
 */
package chat;

public interface MessageMarker {
}
