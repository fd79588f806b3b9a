/*
 * An empty interface with no methods.
 */
package camera;

public interface PreviewSink {
}
