package sinks;

import reporting.Payload;
import reporting.ProgressReporter;

/** Takes a payload with its reporter and an argument. */
public interface EventSink {
    void emit(Payload payload, ProgressReporter reporter, int argument);
}
