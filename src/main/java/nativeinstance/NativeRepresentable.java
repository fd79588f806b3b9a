/*
 * Marker bounding the classes NativeInstanceFactory creates and deletes.
 */
package nativeinstance;

public interface NativeRepresentable {
}
