package player;

/** A player's current state. */
public final class PlayerInfo {
    /** The state value the listeners are given. */
    public static final class State {
        public volatile Object value;
    }

    public final State state = new State();
}
