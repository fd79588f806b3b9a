/*
 * Marker interface with no members, used as the holder field type in ApplicationComponentProvider.
 */
package di.hilt;

public interface ComponentHolder {
}
