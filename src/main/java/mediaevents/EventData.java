package mediaevents;

/**
 * The data of one ExoPlayer media source event, under the name the callers use.
 */
public class EventData {
}
