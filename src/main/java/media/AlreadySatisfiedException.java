package media;

/** The source already meets the target settings, so there is nothing to transcode. */
public class AlreadySatisfiedException extends Exception {
}
