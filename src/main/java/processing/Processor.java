package processing;

/** One processor of the set a ProcessorFactory makes. */
public interface Processor {
}
