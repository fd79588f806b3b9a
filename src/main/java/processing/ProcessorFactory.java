package processing;

/** Makes a new set of processors for each use. */
public interface ProcessorFactory {
    Processor[] createProcessors();
}
