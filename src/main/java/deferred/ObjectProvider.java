package deferred;

/** Hands out an object once it is available. */
public interface ObjectProvider {
    Object get();
}
