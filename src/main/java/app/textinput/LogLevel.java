package app.textinput;

/** The category of a log record: the open-chat request sends its value. */
public enum LogLevel {
    ;

    /** The code the open-chat request sends as the category. */
    public final String value;

    LogLevel(String value) {
        this.value = value;
    }
}
