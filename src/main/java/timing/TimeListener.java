package timing;

/**
 * Told of a track's timing by the source that reads it.
 */
public interface TimeListener {
}
