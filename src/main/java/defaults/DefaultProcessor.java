package defaults;

import processing.Processor;

/** The processor used when no other is chosen. */
public final class DefaultProcessor implements Processor {
}
