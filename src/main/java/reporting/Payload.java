package reporting;

/** The data an event sink is handed. */
public final class Payload {
}
