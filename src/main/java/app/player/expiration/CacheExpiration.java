/*
 * Two outcomes for a video cache's lifetime: a specified expiration value, or NoCache, a single
 * shared instance with no fields. Neither class overrides equals, so two ExpirationSpecified
 * objects holding the same value are not equal.
 */
package app.player.expiration;

public abstract class CacheExpiration {

    public static final class ExpirationSpecified extends CacheExpiration {

        public final long expiration;

        public ExpirationSpecified(long expiration) {
            this.expiration = expiration;
        }

        @Override
        public final String toString() {
            return "ExpirationSpecified " + this.expiration;
        }
    }

    public static final class NoCache extends CacheExpiration {
        public static final NoCache instance = new NoCache();

        @Override
        public final String toString() {
            return "NoCache";
        }
    }
}
