package providers;

/** A provider of injected instances, handed on as a javax.inject.Provider. */
public interface SourceProvider<T> extends javax.inject.Provider<T> {
}
