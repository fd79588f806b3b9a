package callback;

/**
 * The callback type the editor's sticker renderer is handed on as; it names no member of its own.
 */
public interface Callback {
}
