package emitters;

/** Emits the result of a running selection or its error. */
public interface ResultEmitter {
}
