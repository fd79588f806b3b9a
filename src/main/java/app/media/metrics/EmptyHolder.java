/*
 * Declares a final class with no members, carrying no state or behaviour.
 */
package app.media.metrics;

public final class EmptyHolder {
}
