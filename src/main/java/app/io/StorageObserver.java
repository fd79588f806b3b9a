package app.io;

/** Watches a store for changes; the app's merged tasks only name its type. */
public class StorageObserver {
}
