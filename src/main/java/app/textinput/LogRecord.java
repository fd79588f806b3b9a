/*
 * Immutable log entry whose text fields are length-checked on construction.
 */
package app.textinput;

public final class LogRecord {
    public final String category;
    public final String content;
    public final boolean enabled;
    public final LogLevel level;
    public final String title;

    public LogRecord(String title, String content, String category, LogLevel level, boolean enabled) {
        this.title = title;
        this.content = content;
        this.category = category;
        this.level = level;
        this.enabled = enabled;
        // Title must be 1 to 50 characters. The fields are assigned first, and an invalid value
        // throws IllegalArgumentException; a null string throws from length().
        if (!(title.length() > 0 && title.length() <= 50)) {
            throw new IllegalArgumentException("String size needs to be less or equal to 50".toString());
        }
        // Content may be empty, but may be at most 200 characters.
        if (!(content.length() <= 200)) {
            throw new IllegalArgumentException("String size needs to be less or equal to 200".toString());
        }
        // Category, like title, must be 1 to 50 characters.
        if (!(category.length() > 0 && category.length() <= 50)) {
            throw new IllegalArgumentException("String size needs to be less or equal to 50".toString());
        }
    }
}
