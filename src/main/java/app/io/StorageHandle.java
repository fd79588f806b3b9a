package app.io;

/** An open handle on a store; the app's merged tasks only name its type. */
public class StorageHandle {
}
