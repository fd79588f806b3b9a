package util;

/**
 * The wait before the next delivery attempt; the sender grows it after each failure and resets it
 * after a success.
 */
public final class BackoffTimer {
    public long delayMs = 5000L;
}
