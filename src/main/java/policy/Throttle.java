package policy;

/**
 * The usage-analytics send throttle: UtsContext makes it with its limit, and init checks it is there.
 */
public final class Throttle {
    public final int limit;

    public Throttle(int limit) {
        this.limit = limit;
    }
}
