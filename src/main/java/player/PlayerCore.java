package player;

/** A player's core: its config, and the callback that tells listeners of it. */
public final class PlayerCore {
    public static final int DEFAULT_MODE = 0;

    public Object config;

    /** Bound to the core it reports on. */
    public static final class Callback {
        public final PlayerCore outer;

        public Callback(PlayerCore outer) {
            this.outer = outer;
        }
    }
}
