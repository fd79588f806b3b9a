/*
 * Callback that frees the native resource at a given address.
 */
package nativeinstance;

public interface NativeDeleter {
    void delete(long address);
}
