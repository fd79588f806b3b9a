package app.source;

/** What a player's load reports (its playback parameters or its error). */
public final class LoadData {
}
