package player;

/** The options an event was reported with. */
public final class Options {
}
