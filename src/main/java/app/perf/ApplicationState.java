package app.perf;

/** The application's process state a trace was taken in. */
public enum ApplicationState {
    FOREGROUND_BACKGROUND
}
