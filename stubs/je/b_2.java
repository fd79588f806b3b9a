// Stand-in for Firebase components (not served).
package je;

/**
 * Firebase components' Provider under its merged name: get gives the provided object.
 */
public interface b_2 {
    Object get();
}
