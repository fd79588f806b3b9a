/*
 * Common provider type that the wrappers in this package accept and return.
 */
package inject;

public interface InjectableProvider<T> extends javax.inject.Provider<T> {
}
