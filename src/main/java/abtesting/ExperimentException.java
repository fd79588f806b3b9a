package abtesting;

/** An A/B experiment update that could not be applied. */
public class ExperimentException extends Exception {
    public ExperimentException(String message) {
        super(message);
    }
}
