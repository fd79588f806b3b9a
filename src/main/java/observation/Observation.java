package observation;

/** A handle on a running observation (of a LiveData, or the holder's current one). */
public interface Observation {
}
