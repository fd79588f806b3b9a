package reactive;

/** The emitter of a created stream, as the callbacks it is handed to keep it. */
public interface ResultEmitter {
}
