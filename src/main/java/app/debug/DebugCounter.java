/*
 * Holds one nullable Long count, which DebugFeature creates empty.
 */
package app.debug;

public final class DebugCounter {
    public Long count;
}
