/*
 * Fixed set of drawing styles; each constant holds a lowercase label, set once in the constructor,
 * that getValue returns through ValueProvider.
 */
package editor;

public enum DrawStyle implements ValueProvider {
    NORMAL("normal"),
    NEON("neon"),
    FIGURE_OVAL("figure_oval"),
    FIGURE_RECTANGLE("figure_rectangle"),
    FIGURE_LINE("figure_line"),
    FIGURE_ARROW("figure_arrow");

    public final String value;

    DrawStyle(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
