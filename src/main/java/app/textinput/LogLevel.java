package app.textinput;

/** The level of a log record; the code names only the type. */
public enum LogLevel {
}
