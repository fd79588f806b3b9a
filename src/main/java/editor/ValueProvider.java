package editor;

/**
 * Same method as ClickTarget but a separate type, so these enums cannot be passed to
 * setClickTarget.
 */
public interface ValueProvider {
    public String getValue();
}
